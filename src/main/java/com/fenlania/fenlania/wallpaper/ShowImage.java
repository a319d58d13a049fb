/*
 * Displays one wallpaper, whose URL arrives in the "image" intent extra, and offers exit, share
 * and save actions. onCreate loads the picture through Glide with a spinner that the request
 * listener hides, and it wires the three buttons. Sharing runs ShareImageTask, which downloads and
 * decodes the image on a background thread, writes it to the external cache as a JPEG and opens a
 * share chooser through a FileProvider URI. Saving needs a folder picked by the user: if none is
 * stored, the folder picker is launched and onActivityResult keeps a persistable permission for
 * the chosen tree URI. Later download clicks create a file named by timestamp in that folder, and
 * SaveImageTask writes the JPEG into it.
 */
package com.fenlania.fenlania.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenlania.fenlania.R;
import com.thekhaeng.pushdownanim.PushDownAnim;
import app.ads.InterstitialAds;
import app.utils.AppUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Activity state is kept in public fields that the inner task classes read directly, chiefly
 * loadingIndicator and imageUrl.
 */
public class ShowImage extends AppCompatActivity {

    /**
     * Set once in onCreate and reused by the Glide loads, the share task and the save task; it is
     * null if the starting intent has no "image" extra.
     */
    public String imageUrl;
    public RelativeLayout exitLayout, shareLayout, downloadLayout;
    public ImageView imageView;
    public AVLoadingIndicatorView loadingIndicator;
    public ProgressDialog progressDialog;


    /**
     * Passed to AppUtils.chooseFolder and matched in onActivityResult, so only results carrying
     * this code are treated as a folder choice.
     */
    public int folderRequestCode = 10;

    public static final int FLAG_NONE = 0;

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        if (resultCode == Activity.RESULT_OK && requestCode == folderRequestCode && data != null ) {
            uri = data.getData();
            if (uri != null) {
                Log.d("MyTag", "got uri: " + uri.toString());
                // Decoding turns a percent-encoded colon back into ":", so the root check below
                // sees it, e.g. "tree/primary%3A" becomes "tree/primary:".
                String uriString = Uri.decode(uri.toString());
                // A tree uri ending with ":" points at the root of a storage volume
                if (uriString.endsWith(":")) {
                    Toast.makeText(ShowImage.this, "Cannot use root folder! Please Select Another Folder", Toast.LENGTH_SHORT).show();
                    AppUtils.chooseFolder(ShowImage.this, folderRequestCode);
                } else {
                    // Persisting the read and write grant keeps the tree URI usable after the app
                    // restarts, and only then is the URI handed to AppUtils.saveFolderUri.
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    AppUtils.saveFolderUri(this, uri.toString());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        AppExit.exit();
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        // May be null when the extra is missing, and every later load and task receives the same
        // value.
        imageUrl = getIntent().getStringExtra("image");

        AppUtils.showBanner(this, findViewById(R.id.bannerContainer), findViewById(R.id.adsview));

        loadingIndicator = findViewById(R.id.loading);
        imageView = findViewById(R.id.imageWallpaper);
        exitLayout = findViewById(R.id.exitLayout);
        shareLayout = findViewById(R.id.shareLayout);
        downloadLayout = findViewById(R.id.downloadLayout);
        // The spinner is hidden again by either Glide listener callback, by onResume, or when a
        // share or save task ends.
        loadingIndicator.setVisibility(View.VISIBLE);

        progressDialog = new ProgressDialog(ShowImage.this);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Downloading..!");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        // The full result is cached on disk, with DiskCacheStrategy.ALL keeping both source and
        // transformed data, but it skips the memory cache.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(imageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A thumbnail request at 20% of the full size is shown first, and the full image
        // cross-fades over it once it arrives.
        requestBuilder.thumbnail(0.2f);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        // Both callbacks return false, so Glide still puts the loaded drawable or the error
        // drawable into the view itself; the listener only hides the spinner and, on failure, logs
        // and shows a toast.
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadingIndicator.setVisibility(View.GONE);
                return false;
            }

            @SuppressLint("WrongConstant")
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Log.d("MyTag", "onLoadFailed Show Image Activity : "+e.getMessage());
                loadingIndicator.setVisibility(View.GONE);
                Toast.makeText(ShowImage.this, "Some Error Occurred.",Toast.LENGTH_SHORT).show();
                return false;
            }
        };
        requestBuilder.listener(listener);
        // into() starts the request, and R.drawable.error is shown if loading fails.
        requestBuilder.error(R.drawable.error).into(imageView);

        // Each tap flips between CENTER_CROP and CENTER_INSIDE; any other scale type goes to
        // CENTER_CROP on the first tap. The image is then requested again so Glide sizes it for
        // the new scale type.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Unlike the first load, this request uses the memory cache and has no listener,
                // so the spinner is not touched.
                RequestBuilder<Drawable> requestBuilder = Glide.with(ShowImage.this)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.thumbnail(0.2f);
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder.error(R.drawable.error).into(imageView);
            }
        });

        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the URL is passed, so the task downloads the image again instead of reusing
                // the drawable on screen.
                new ShareImageTask().execute(imageUrl);
            }
        });

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Reads the stored tree URI from the "folder_uri" preference; the empty default
                // means no folder has been chosen.
                String uriString = getSharedPreferences("com.device.myapplication.prefs", MODE_PRIVATE).getString("folder_uri", "");
                // No target folder chosen yet, so ask for one first
                if (uriString.trim().isEmpty()) {
                    AppUtils.chooseFolder(ShowImage.this, folderRequestCode);
                } else {

                    Toast.makeText(ShowImage.this, "Starting Download", Toast.LENGTH_SHORT).show();

                    Uri rootUri = Uri.parse(uriString);

                    // fromTreeUri can return null, and exists() is false once the folder is gone
                    // or can't be reached, so both cases lead to the reset branch below.
                    DocumentFile rootFolder = DocumentFile.fromTreeUri(ShowImage.this, rootUri);

                    if (rootFolder != null && rootFolder.exists()) {
                        // The name comes from the current time in milliseconds, e.g. a time of
                        // 1234567890123 gives "1234567890123.jpg".
                        String fileName = System.currentTimeMillis() + ".jpg";
                        // Returns null when the provider can't create the document, which leads to
                        // the "cannot write" toast.
                        DocumentFile file = rootFolder.createFile("image/*", fileName);
                        if (file != null && file.canWrite()) {
                            Log.d("MyTag", "file.uri = " + file.getUri().toString());
                            // The task receives two strings: the image URL at index 0 and the new
                            // document's URI at index 1.
                            new SaveImageTask().execute(imageUrl, file.getUri().toString());
                        } else {
                            Log.d("MyTag", "no file or cannot write");
                            Toast.makeText(ShowImage.this, "No file or cannot write!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d("MyTag", "No Dir");
                        // The stored folder can no longer be used, so its grant is released and
                        // the stored value is cleared to an empty string; later clicks then take
                        // the "choose folder" path until a new folder is picked.
                        ShowImage.this.getContentResolver().releasePersistableUriPermission(rootUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        AppUtils.saveFolderUri(ShowImage.this, "");
                        Toast.makeText(ShowImage.this, "This Folder Is Deleted, please choose another!", Toast.LENGTH_SHORT).show();
                        AppUtils.chooseFolder(ShowImage.this, folderRequestCode);

                    }


                }

            }
        });

        // All three buttons get the same press effect: they shrink by 8dp, with a press lasting 50
        // ms and a release lasting 125 ms.
        PushDownAnim animation = PushDownAnim.setPushDownAnimTo(exitLayout);
        animation.setScale(PushDownAnim.MODE_STATIC_DP, 8f);
        animation.setDurationPush(50);
        animation.setDurationRelease(125);
        animation.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR);
        animation.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);

        PushDownAnim animation1 = PushDownAnim.setPushDownAnimTo(shareLayout);
        animation1.setScale(PushDownAnim.MODE_STATIC_DP, 8f);
        animation1.setDurationPush(50);
        animation1.setDurationRelease(125);
        animation1.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR);
        animation1.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);

        PushDownAnim animation2 = PushDownAnim.setPushDownAnimTo(downloadLayout);
        animation2.setScale(PushDownAnim.MODE_STATIC_DP, 8f);
        animation2.setDurationPush(50);
        animation2.setDurationRelease(125);
        animation2.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR);
        animation2.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the spinner on every resume, including the first resume right after onCreate and
        // the return from the share chooser.
        if (loadingIndicator.getVisibility() == View.VISIBLE)
            loadingIndicator.setVisibility(View.GONE);
    }


    /**
     * Returns null on success, or otherwise a message that onPostExecute shows as a toast.
     */
    public class ShareImageTask extends AsyncTask<String, Void, String> {
        public Bitmap bitmap;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... strings) {
            String urlString = strings[0];
            try {
                URL url = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                // decodeStream yields null for data it can't decode, and an IOException leaves
                // bitmap null; both cases end in "Failed To Share Image".
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {

                try {
                    File cacheDir = getExternalCacheDir();
                    // The cache file is named by the current millisecond, so each share writes a
                    // new JPEG at quality 100.
                    File imageFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    imageFile.setReadable(true, false);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The authority, package name plus ".provider", has to match a FileProvider
                    // declared for the app, or getUriForFile throws and the catch below reports
                    // it.
                    Uri photoURI = FileProvider.getUriForFile(ShowImage.this, getPackageName() + ".provider", imageFile);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TEXT, "Download " + getString(R.string.app_name) + " App At : https://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    intent.setType("image/jpg");
                    startActivity(Intent.createChooser(intent, "Share Via"));
                } catch (Exception e) {
                    // Any failure while writing or sharing becomes an "Error" message shown as a
                    // toast.
                    return "Error " + e.getMessage();
                }
                return null;
            } else {
                return "Failed To Share Image";
            }
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result means the chooser was opened, so no toast is shown, but the spinner is
            // hidden either way.
            if (s != null)
                Toast.makeText(ShowImage.this, s, Toast.LENGTH_SHORT).show();
            loadingIndicator.setVisibility(View.GONE);
        }


    }

    /**
     * Takes the image URL and the target document URI, and always returns a non-null message, so a
     * toast shows after every attempt.
     */
    public class SaveImageTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingIndicator.setVisibility(View.VISIBLE);

        }

        public Bitmap bitmap;

        @Override
        public String doInBackground(String... strings) {
            String urlString = strings[0];
            String result = null;
            try {
                URL url = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                // A decode failure or an IOException leaves bitmap null, which selects the "Failed
                // To Download Image" result below.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {

                try {
                    // Opens the document created by the download click in write mode; a null
                    // descriptor or any write error lands in the catch and gives a failure
                    // message.
                    ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(Uri.parse(strings[1]), "w");
                    FileOutputStream fileOutputStream = new FileOutputStream(descriptor.getFileDescriptor());
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The stream is closed before the descriptor it wraps.
                    descriptor.close();
                    result = "Image Downloaded Successfully";
                } catch (Exception e) {
                    Log.d("MyTag", "doInBackground: " + e.getMessage());
                    return "Failed To Download Image, Error " + e.getMessage();
                }
            } else {
                result = "Failed To Download Image";
            }
            return result;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null)
                Toast.makeText(ShowImage.this, s, Toast.LENGTH_SHORT).show();
            loadingIndicator.setVisibility(View.GONE);
            // The interstitial is requested after every save attempt, whether it succeeded or
            // failed.
            InterstitialAds.showInterstitial(ShowImage.this);
        }
    }
}
