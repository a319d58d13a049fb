/*
 * Shows a two-column staggered grid of wallpaper URLs fetched from the wallpaper server. onCreate
 * sets up the RecyclerView with a WallpaperAdapter that shares the wallpapers list, then checks
 * for a connected mobile or Wi-Fi network, and only if one is found starts LoadWallpapersTask. The
 * task fetches a JSON array of URL strings with OkHttp off the main thread, and its onPostExecute
 * appends them to the list and refreshes the adapter. Tapping a wallpaper opens ShowImage with the
 * URL in the "image" extra.
 */
package com.fenlania.fenlania.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenlania.fenlania.R;
import com.wallpapers.core.adapter.WallpaperAdapter;

import app.utils.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class squadlist extends AppCompatActivity implements WallpaperAdapter.WallpaperClickListener {

    /**
     * The adapter holds this same list, so items appended here appear after the adapter is
     * notified.
     */
    public ArrayList<String> wallpapers = new ArrayList<String>();
    public StaggeredGridLayoutManager layoutManager;
    public WallpaperAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout loadingLayout;
    public TextView nothingFoundText;
    /**
     * Base address, with the script path and query appended in doInBackground.
     */
    public static String wallpaperServer = "http://wallpapers.example/";

    @Override
    public void onBackPressed() {
        // Only calls AppExit.exit; super is not called, so the default back handling does not run
        // here.
        AppExit.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AppUtils.showBanner(this, findViewById(R.id.bannerContainer), findViewById(R.id.adsview));


        recyclerView = findViewById(R.id.recyclerView_images);
        loadingLayout = findViewById(R.id.loadingLayout);
        nothingFoundText = findViewById(R.id.nothingFoundTxt);


        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // Holders of view type 0 are not kept in the recycled pool, so new cells of that type get
        // fresh views.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new WallpaperAdapter(this, wallpapers, this);
        recyclerView.setAdapter(adapter);

        loadingLayout.setVisibility(View.GONE);

        // Stays false if any exception is thrown while querying connectivity, and in that case the
        // empty-text view shows without a toast.
        boolean netConn = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Mobile is checked before Wi-Fi, and any other network type counts as offline.
            if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
                netConn = true;
            } else if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                netConn = true;
            } else {
                netConn = false;
                Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Log.d("ContentValues", "onCreate: " + ex.getMessage());
        }

        if (netConn) {
            recyclerView.setVisibility(View.VISIBLE);
            nothingFoundText.setVisibility(View.GONE);
            new LoadWallpapersTask().execute();
        } else {
            nothingFoundText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWallpaperClick(String url) {
        startActivity(new Intent(this, ShowImage.class).putExtra("image", url));
    }


    public class LoadWallpapersTask extends AsyncTask<String, Void, String> {

        public String result;


        @Override
        public void onPreExecute() {
        }

        @SuppressLint("WrongConstant")
        @Override
        public String doInBackground(String... params) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(wallpaperServer + "photos/wallpaper.php?foldername=rrr").build();
            try {
                Response response = client.newCall(request).execute();
                // An IOException leaves result null, which onPostExecute treats as "nothing to
                // parse".
                result = response.body().string().trim();
                response.body().close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            // The request failed, so there is nothing to parse
            if (result == null) {
                return;
            }
            try {
                JSONArray array = new JSONArray(result);
                // Each element is appended and the adapter is refreshed once per element, so n
                // URLs cause n refreshes. An empty array leaves the list and the views as they
                // are, and a JSON error partway keeps the items already added.
                for (int i = 0; i < array.length(); i++) {
                    String url = array.getString(i);
                    wallpapers.add(url);
                    // Clears the adapter's loading flag now that real items exist.
                    adapter.loading = false;
                    adapter.notifyDataSetChanged();
                    nothingFoundText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
