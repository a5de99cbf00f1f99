/*
 * Shows an online store of sticker or GIF packs, chosen by AppCache.storeType, and downloads a
 * tapped pack into local storage. onCreate fills a list shared with StickerGridAdapter through a
 * Volley request whose callback parses the JSON catalogue and skips packs already on disk. A grid
 * tap starts DownloadTask, which fetches the preview picture and the zip archive, extracts the
 * archive into the pack folder, records the pack name in SharedPreferences and removes the grid
 * entry. Interstitial ads are requested at start and on each tap, and delayed runnables on the
 * main-thread handler show them. DownloadCompleteTask runs either at once or after the AdMob ad
 * closes. progressDialog, downloadedFile and loadingDialog are activity fields shared by these
 * tasks.
 */
package easy.dynamic_stickers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import data.model.StickerItem;
import easy.base.NetworkUtils;
import easy.base.SessionHelper;
import easy.freekeyboard.punjabikeyboard.AppCache;
import easy.freekeyboard.punjabikeyboard.KeyMainActivity;
import easy.freekeyboard.punjabikeyboard.KeyboardState;
import easy.freekeyboard.punjabikeyboard.LoadingDialog;
import easy.freekeyboard.punjabikeyboard.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class STICKERActivity extends Activity {
	ImageButton backButton;
	GridView gridView;
	/**
	 * Preferences key holding downloaded pack names as a JSON string array; onCreate sets it from
	 * the store type and leaves it null for any other type.
	 */
	String nameKey;
	ArrayList<StickerItem> items;
	StickerGridAdapter adapter;
	SharedPreferences prefs;
	/**
	 * Created along with the activity, so it runs posted work on the main thread; the ad tasks
	 * post their delayed runnables here from background threads.
	 */
	public Handler handler = new Handler();
	String token;
	TextView titleText;
	/**
	 * Replaced by each DownloadTask.onPreExecute and dismissed by whichever step ends the download
	 * flow.
	 */
	ProgressDialog progressDialog;
	/**
	 * Picture written by the latest DownloadTask; DownloadCompleteTask derives the recorded name
	 * from it and onCancelled deletes it.
	 */
	File downloadedFile;
	TextView messageText;
	/**
	 * Taken from the "froms" intent extra; onBackPressed sends the "fromddata" extra only while it
	 * is "none".
	 */
	String fromSource = "none";
	public com.google.android.gms.ads.InterstitialAd admobInterstitial = null;
	private InterstitialAd interstitialAd;
	private AdView adView;
	InterstitialAdListener adListener;
	/**
	 * Shown while an interstitial is about to appear and closed by the delayed ad runnables.
	 */
	LoadingDialog loadingDialog;

	/**
	 * Treats the device as online whenever any active network is reported, without checking its
	 * connected state; only grid taps use this, while onCreate uses NetworkUtils.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)
				getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}


    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator is appended before the prefix test so that a target such as /data/packs2/x is not
     * accepted for the base /data/packs.
     */
    private static boolean isInsideFolder(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Extracts each entry of path + zipname into path; both names are joined as plain strings, so
     * path must end in a separator. Any IOException prints its trace and gives false, otherwise
     * true.
     */
    private boolean unzip(String path, String zipname) {
        try {
            File baseFolder = new File(path);
            FileInputStream inputStream = new FileInputStream(path + zipname);
            ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(inputStream));
            byte[] buffer = new byte[1024];
            ZipEntry zEntry = null;
            while ((zEntry = zipStream.getNextEntry()) != null) {
                String fileName = zEntry.getName();
                // Entries whose resolved location lies outside path, such as ../x, are skipped
                // without writing anything.
                if (!isInsideFolder(baseFolder, new File(path + fileName))) {
                    continue;
                }

                // Directory entries only create folders; file entries are written to path + name,
                // replacing any existing file.
                if(zEntry.isDirectory()) {
                    // handle directory
                    File newDirectory = new File(path + fileName);
                    newDirectory.mkdirs();
                } else {
                    FileOutputStream fout = new FileOutputStream(path + fileName);
                    // A read of -1 marks the end of the current entry, not of the whole archive.
                    for (int count = zipStream.read(buffer); count != -1; count = zipStream.read(buffer)) {
                        fout.write(buffer, 0, count);
                    }

                    fout.close();
                    zipStream.closeEntry();
                }
            }
            zipStream.close();
        } catch(IOException e)  {
            e.printStackTrace();
            return false;
        }

        return true;
    }
	/**
	 * Loads the banner in the admob_adview slot; any failure, such as a missing view, is ignored.
	 */
	public void loadAdView() {

		try {
			adView = findViewById(R.id.admob_adview);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}catch (Exception e){}
	}

	/**
	 * Only queues a Volley GET for stiker.json when type is "sticker", or for gif.json for any
	 * other value, and returns before the reply arrives, so the returned string is always empty.
	 * Results reach parseStickers or parseGifs later on the main thread, and error replies are
	 * dropped.
	 */
	public String fetchList(String type) {

		String response = "";

		StringRequest strReq = null;
		if(type.equals("sticker"))
		{
			strReq = new StringRequest(AppCache.storeUrl + "stiker.json",
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							parseStickers(response);
						}
					}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
				}
			}) ;
		}
		else
		{
			strReq = new StringRequest(AppCache.storeUrl + "gif.json",
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							parseGifs(response);
						}
					}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
				}
			}) ;
		}
		// A new request queue is created on every call.
		Volley.newRequestQueue(this).add(strReq);

		return response;
	}

	/**
	 * Reads the "Gif" array, where each entry gives Name, thumb and url; thumb a.png becomes
	 * storeUrl + "gif/a.png". Entries whose Name already exists in the pack folder are skipped, as
	 * are all entries when the store type is not gif. Malformed JSON prints a trace and leaves the
	 * message text visible.
	 */
	public void parseGifs(String jsonResponse) {

		try {
			JSONObject jObj = new JSONObject(jsonResponse);
			JSONArray packs = jObj.getJSONArray("Gif");
			for(int i = 0; i < packs.length(); i++) {
				JSONObject obj = packs.getJSONObject(i);
				String name = obj.getString("Name");
				boolean isDownloaded = isDownloaded(name);
				if(isDownloaded || !AppCache.storeType.equals("gif"))
					continue;
				String thumb = AppCache.storeUrl + "gif/" + obj.getString("thumb");
				String url = AppCache.storeUrl + "gif/" + obj.getString("url");
				items.add(new StickerItem(thumb,url));

			}
			messageText.setVisibility(View.GONE);
			// items is the list the adapter already holds, so setItems mostly triggers a redraw;
			// an empty result leaves the grid unchanged.
			if(items.size() > 0)
				adapter.setItems(items);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Looks for an entry named exactly name in stickerDir or gifDir, picked by storeType. The
	 * folder is created first so that folder.list() returns an array; the loop keeps scanning
	 * after a match.
	 */
	public boolean isDownloaded(String name) {

		boolean status = false;
		String path = null;
		if(AppCache.storeType.equals("sticker")) {
			path = AppCache.stickerDir;
		} else if(AppCache.storeType.equals("gif")) {
			path = AppCache.gifDir;
		}

		File folder = new File(path);
		if(!folder.exists()) {
			folder.mkdirs();
		}
		String[] files = folder.list();
		for (String file : files) {
			if(file.equals(name)) {
				status = true;
			}
		}
		return status;
	}
	/**
	 * Works like parseGifs, but reads the "Sticker" array, resolves files under storeUrl +
	 * "sticker/" and requires the sticker store type.
	 */
	public void parseStickers(String jsonResponse) {

		try {
			JSONObject jObj = new JSONObject(jsonResponse);
			JSONArray packs = jObj.getJSONArray("Sticker");
			for(int i = 0; i < packs.length(); i++) {
				JSONObject obj = packs.getJSONObject(i);
				String name = obj.getString("Name");
				boolean isDownloaded = isDownloaded(name);
				if(isDownloaded || !AppCache.storeType.equals("sticker"))
					continue;
				String thumb = AppCache.storeUrl + "sticker/" + obj.getString("thumb");
				String url = AppCache.storeUrl + "sticker/" + obj.getString("url");
				items.add(new StickerItem(thumb,url));
			}
			messageText.setVisibility(View.GONE);
			if(items.size() > 0)
				adapter.setItems(items);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Resets KeyboardState.mode and returns to KeyMainActivity in both branches. setFlags replaces
	 * the NEW_TASK flag added just before it, so each intent carries only FLAG_ACTIVITY_CLEAR_TOP;
	 * the branches differ only in the "fromddata" extra.
	 */
	@Override
	public void onBackPressed() {
		KeyboardState.mode = 0;
		Intent int_main;
		if(fromSource.equals("none")) {
			int_main = new Intent(STICKERActivity.this, KeyMainActivity.class);
			int_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			int_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			int_main.putExtra("fromddata", "other");

		}
		else {
			int_main = new Intent(STICKERActivity.this,KeyMainActivity.class);
			int_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			int_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		startActivity(int_main);
		finish();
		super.onBackPressed();
	}

	/**
	 * Order matters here: the layout must be set before loadAdView and the findViewById calls, and
	 * items and adapter must exist before StickerListTask starts, because the parse callbacks
	 * write into them.
	 */
	@SuppressLint({ "CommitPrefEdits", "SetTextI18n" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_sticker);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		loadAdView();

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("Ads Loading Please Wait");

		interstitialAd = new InterstitialAd(STICKERActivity.this, getResources().getString(R.string.fb_full));

		// Create listeners for the Interstitial Ad
		adListener = new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial ad displayed callback
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Interstitial dismissed callback
			}

			@SuppressLint("LongLogTag")
			@Override
			public void onError(Ad ad, AdError adError) {
				// Ad error callback
				Log.i("Facebook Fragment Ads Error", adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Interstitial ad is loaded: show the loading dialog, the ad follows after a delay

				if (loadingDialog != null) {
					loadingDialog.show();
				}


				// The task only schedules the ad on handler three seconds later; see
				// AdPreloadTask.
				new AdPreloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		};
		interstitialAd.loadAd(
				interstitialAd.buildLoadAdConfig()
						.withAdListener(adListener)
						.build());

		prefs = getSharedPreferences(
				AppCache.PREFS_NAME, MODE_PRIVATE);
		prefs.edit();

		try {
			// getExtras() is null when the intent has no extras; the catch turns that, like any
			// other failure, into "none".
			fromSource = getIntent().getExtras().getString("froms", "none");
		}catch (Exception e){
			fromSource = "none";
		}

		// An empty stored token asks SessionHelper for a new one; this method does not wait for
		// the outcome.
		token = prefs.getString("tokenid", "");
		if(token.equals(""))
			SessionHelper.requestToken(getApplicationContext(),1);

		backButton = findViewById(R.id.button1_online);
		gridView = findViewById(R.id.gvonlinestk);
		messageText = findViewById(R.id.textView1);
		titleText = findViewById(R.id.textHeader);

		// storeType picks the title and nameKey; any other value leaves both unset.
		if(AppCache.storeType.equals("sticker")) {

			titleText.setText("Sticker Store");
			nameKey = "stknm";
		} else if(AppCache.storeType.equals("gif")) {
			titleText.setText("Gif Store");
			nameKey = "gifnm";
		}

		// The adapter shares this same list object, so parseStickers and parseGifs fill the grid's
		// data directly.
		items = new ArrayList<StickerItem>();
		adapter = new StickerGridAdapter(getApplicationContext(), items);
		gridView.setAdapter(adapter);

		if(!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			messageText.setVisibility(View.VISIBLE);
			messageText.setText("Please Connect to Internet");
		} else {
			// executeOnExecutor needs API 11; older devices fall back to the serial execute().
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new StickerListTask(AppCache.storeType).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new StickerListTask(AppCache.storeType).execute();
			}
		}

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// getItemAtPosition returns adapter.getItem, the StickerItem at that index.
				StickerItem item = (StickerItem) parent.getItemAtPosition(position);



				if (isNetworkAvailable()) {
					// A new AdMob interstitial is requested on every tap;
					// DownloadTask.onPostExecute shows it only if it has loaded by the time the
					// download ends.
					admobInterstitial = new com.google.android.gms.ads.InterstitialAd(STICKERActivity.this);
					admobInterstitial.setAdUnitId(getString(R.string.full));
					final AdRequest adRequest = new AdRequest.Builder().build();
					admobInterstitial.loadAd(adRequest);

					// The item's url is fetched as the picture, and its zipUrl as the zip
					// archive.
					String picture_to_download = item.url;
					String zip_to_download = item.zipUrl;
					// position is kept so the entry can be removed from the grid once the download
					// is recorded.
					new DownloadTask(picture_to_download, zip_to_download, position).execute();

				} else {
					Toast.makeText(getApplicationContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
				}
			}
		});
	}


	/**
	 * Wraps fetchList, which only queues a Volley request, so doInBackground returns almost at
	 * once and the null result is unused. onPreExecute shows messageText, which the parse methods
	 * hide once the catalogue arrives.
	 */
	public class StickerListTask extends AsyncTask<Void, Void, String> {

		String type;

		public StickerListTask(String type) {
			// Rereads the activity-wide token field from preferences whenever a task is built.
			token = prefs.getString("tokenid", "");
			this.type = type;
		}

		@Override
		protected String doInBackground(Void... params) {
			fetchList(type);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			messageText.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

	}


	@Override
	protected void onPause() {
		super.onPause();
	}


	/**
	 * Downloads one pack: the preview picture into the image folder, then the zip into the pack
	 * folder, which is extracted and deleted. doInBackground returns true on success and false on
	 * any exception; onPostExecute records the pack and picks the ad path.
	 */
	public class DownloadTask extends AsyncTask<Void, String, Boolean> {
		String targetDir;
		String baseDir;
		String imageUrl;
		String zipUrl;
		File zipFile;
		String fileName;
		int position;
		boolean cancelled = false;

		public DownloadTask(String imageUrl, String zipUrl, int position) {
			this.position = position;
			this.imageUrl = imageUrl;
			this.zipUrl = zipUrl;
			String type = AppCache.storeType;
			// baseDir and targetDir stay null for any store type other than sticker or gif.
			if (type.equals("sticker")) {
				baseDir = AppCache.stickerDir;
				targetDir = AppCache.stickerImageDir;
			} else if (type.equals("gif")) {
				baseDir = AppCache.gifDir;
				targetDir = AppCache.gifImageDir;
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			int count;
			try {

				URL url = new URL(imageUrl);
				// Built from the whole URL only so that getName() yields its last path segment as
				// the local file name.
				File pictureFile = new File(imageUrl);

				File file = new File(targetDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				// Keeps the text before the first dot, e.g. "cat.v2.png" gives "cat". onPostExecute
				// adds it to the name list once the download has succeeded.
				fileName = pictureFile.getName().substring(0, pictureFile.getName().indexOf("."));
				// Copied one byte at a time through buffered streams; this phase sends no progress
				// updates.
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new BufferedOutputStream(new FileOutputStream(file + "/" + pictureFile.getName()));
				int data = input.read();
				while (data != -1) {
					output.write(data);
					data = input.read();
				}

				input.close();
				output.close();

				downloadedFile = new File(file + "/" + pictureFile.getName());
				// Strips the final extension: for a zipUrl ending in /packs/cat.zip, zipName below
				// is cat and the archive is saved as baseDir/cat.zip.
				String toDown = zipUrl.substring(0, zipUrl.lastIndexOf('.'));
				URL urlzip = new URL(zipUrl);
				URLConnection connection = urlzip.openConnection();
				connection.connect();
				// The length used as the progress divisor comes from this connection; openStream
				// below opens a separate one to read the data.
				int lengthOfFile = connection.getContentLength();
				Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);

				InputStream inputzip = new BufferedInputStream(urlzip.openStream());
				File outputDir = new File(baseDir);
				if (!outputDir.exists()) {
					outputDir.mkdirs();
				}

				String zipName = new File(toDown).getName();
				zipFile = new File(outputDir, zipName + ".zip");
				OutputStream outputzip = new FileOutputStream(zipFile);

				byte bufferzip[] = new byte[1024];
				long total = 0;

				while ((count = inputzip.read(bufferzip)) != -1) {
					total += count;
					// Percentage of bytes received so far: with lengthOfFile 4096, the first
					// 1024-byte read gives 1024*100/4096 = 25. total is a long, so total*100 does
					// not overflow on large files.
					publishProgress("" + (int) ((total * 100) / lengthOfFile));
					outputzip.write(bufferzip, 0, count);
				}

				outputzip.flush();
				outputzip.close();
				inputzip.close();

				if (!cancelled) {
					// packFile.getName() + ".zip" matches the name zipFile was saved under, and a
					// separator is added to baseDir because unzip joins paths as strings.
					File packFile = new File(toDown);
					// The archive is deleted whether or not extraction succeeded; a failed
					// extraction fails the download.
					boolean unzipped = unzip(baseDir + "/", packFile.getName() + ".zip");
					zipFile.delete();
					if (!unzipped) return false;
				}

			} catch (Exception e) {
				return false;
			}
			return true;
		}

		/**
		 * Adds fileName to the JSON array saved under nameKey, so ["a"] becomes ["a","cat"], and
		 * removes the tapped grid entry; a failure there only dismisses the dialog. Then, when the
		 * AdMob interstitial has loaded, ShowAdTask shows it and DownloadCompleteTask follows when
		 * it closes; otherwise DownloadCompleteTask runs at once.
		 */
		@Override
		protected void onPostExecute(Boolean status) {
			super.onPostExecute(status);
			try {
				if (cancelled) return;
				// A failed download only closes the progress dialog; nothing is recorded.
				if (!status) {
					progressDialog.dismiss();
					return;
				}
				String string = prefs.getString(nameKey, "");
				Gson gson = new Gson();
				ArrayList<String> temp = new ArrayList<>(Arrays.asList(gson.fromJson(string, String[].class)));
				temp.add(fileName);
				String jsonL = gson
						.toJson(temp.toArray(new String[temp.size()]));
				prefs
						.edit().putString(nameKey, jsonL).apply();
				// Removes by the index captured when the cell was tapped.
				adapter.removeItem(position);

			} catch (Exception e) {
				e.printStackTrace();
				progressDialog.dismiss();
				return;
			}

			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}

			try {


				if ((admobInterstitial != null) && admobInterstitial.isLoaded()) {

					if (loadingDialog != null) {
						loadingDialog.show();
					}

					new ShowAdTask().execute();
				} else {
					new DownloadCompleteTask().execute();
				}
			} catch (Exception e) {
			}
		}

		/**
		 * Values come as strings from publishProgress and move the 0 to 100 bar built in
		 * onPreExecute.
		 */
		@Override
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
			progressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * Deletes the partial picture and archive, then sets cancelled so that onPostExecute
		 * returns early without recording anything.
		 */
		@Override
		protected void onCancelled() {
			try {
				if (downloadedFile != null && downloadedFile.exists())
					downloadedFile.delete();
				if (zipFile != null && zipFile.exists())
					zipFile.delete();
			} catch (Exception e) {
			}
			cancelled = true;
			super.onCancelled();
		}

		/**
		 * Builds a new non-cancelable horizontal dialog with range 0 to 100 and stores it in the
		 * activity field, replacing any earlier one.
		 */
		@Override
		protected void onPreExecute() {
			cancelled = false;
			progressDialog = new ProgressDialog(STICKERActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("Downloading file..");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.setProgress(0);
			progressDialog.setMax(100);
			progressDialog.show();

			super.onPreExecute();
		}
	}

	/**
	 * Registers the finished pack through AppCache.addDownload, then confirms with a toast. It
	 * checks AppCache.downloadType rather than storeType and skips registration for any value
	 * other than sticker or gif.
	 */
	public class DownloadCompleteTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			String type = null;
			String downloadType = AppCache.downloadType;
			if (downloadType.equals("sticker")) {
				type = "sticker";

			} else if (downloadType.equals("gif")) {
				type = "gif";
			} else {
				return null;
			}

			// Removes only the last extension and trims spaces, so cat.v2.png gives cat.v2, while
			// DownloadTask saved cat for the same file.
			String name = downloadedFile.getName().substring(0, downloadedFile.getName().lastIndexOf(".")).trim();
			AppCache.addDownload(name, type);
			return null;

		}

		@Override
		protected void onPostExecute(Void args) {
			// Each UI step has its own try, so a failure in the dismiss does not prevent the
			// toast.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
			try {
				Toast.makeText(getApplicationContext(), "Download Completed", Toast.LENGTH_LONG).show();
			} catch (Exception ee) {
			}
			super.onPostExecute(args);
		}
	}

	/**
	 * Only posts a runnable to the main-thread handler: doInBackground returns at once and the
	 * runnable runs three seconds later. It shows the Facebook interstitial if it has loaded, and
	 * in both cases closes the loading dialog that onAdLoaded opened.
	 */
	@SuppressLint("StaticFieldLeak")
	class AdPreloadTask extends AsyncTask<Void, Void, Void> {
		@Override

		protected Void doInBackground(Void... voids) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if (interstitialAd.isAdLoaded()) {
							interstitialAd.show();
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
						} else if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
					} catch (Exception ignored) {
					}
				}
			}, 3000);
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			super.onPostExecute(args);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * Like AdPreloadTask, but waits two seconds and uses the AdMob interstitial. The close
	 * listener is attached after show(), and DownloadCompleteTask starts only from that listener,
	 * so the runnable does nothing unless the ad is still loaded when it fires.
	 */
	class ShowAdTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... voids) {

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					if ((admobInterstitial != null) && admobInterstitial.isLoaded()) {
						admobInterstitial.show();

						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}

						admobInterstitial.setAdListener(new AdListener() {
							@Override
							public void onAdClosed() {

								new DownloadCompleteTask().execute();
								super.onAdClosed();
							}
						});
					}
				}
			}, 2000);
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			super.onPostExecute(args);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
}
