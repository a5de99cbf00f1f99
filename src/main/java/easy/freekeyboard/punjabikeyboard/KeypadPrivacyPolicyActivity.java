/*
 * Shows the privacy policy in a WebView with JavaScript on. When a network is reported it loads
 * the remote page; otherwise it loads a bundled asset page and shows a toast asking the user to
 * connect. A progress dialog opens before loading and closes when the page finishes or when
 * loadUrl throws.
 */
package easy.freekeyboard.punjabikeyboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

public class KeypadPrivacyPolicyActivity extends Activity
{
	ProgressDialog progressDialog;
	ImageView backButton;
	WebView webView;
	
	@Override
	public void onBackPressed() {
		// Both system back and the back image reset the page to 0 before finishing.
		KeyboardState.currentPage = 0;
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		progressDialog = new ProgressDialog(KeypadPrivacyPolicyActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);

		backButton = findViewById(R.id.fback);
		webView = findViewById(R.id.webView1);
		backButton.setOnClickListener(new BackClickListener());



		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient()
				{
					public void onPageFinished(WebView view, String url)
					{

						progressDialog.dismiss();
						super.onPageFinished(view, url);
					}

					// Only the error description is toasted. The dialog is left to onPageFinished
					// or to a tap, since it is cancelable.
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						Toast.makeText(KeypadPrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
					}
				});
		if (ConnectivityChecker.getInstance(getApplicationContext()).isNetworkConnected(getApplicationContext())) {
			progressDialog.show();
			try {

				webView.loadUrl("https://policy.example/privacy-policy.html");
			} catch (Exception e) {
				progressDialog.dismiss();
			}} else {
			progressDialog.show();
			try {
				webView.loadUrl("file:///android_asset/Privacypolicy.html");
			} catch (Exception e) {
				progressDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
		}

	}
	class BackClickListener implements View.OnClickListener {
		public void onClick(View v) {
			onBackPressed();
		}
	}
}
