/*
 * Shows one web page inside a WebView under a title bar. launchWebAct passes the title, the URL
 * and a back-button flag as intent extras. onCreate inflates the layout and reads the URL.
 * initView then shows or hides the back button, sets the title and loads the page. onDestroy
 * destroys the WebView that initView stored.
 */
package com.lanviren.sun.misuss.pp.ui.private_diag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.databinding.ActivityWebviewBinding;
import com.lanviren.sun.misuss.pp.ui.base.BaseAct;

public class ActWebView extends BaseAct {

    private static final String TAG = "ActWebView";
    private String webUrl;
    private WebView web_view;

    private TextView titleView;

    private ActivityWebviewBinding activityWebviewBinding;


    public static void launchWebAct(Context ctx, String title, String url, boolean showBack) {
        Intent intent = new Intent(ctx, ActWebView.class);
        // NEW_TASK allows callers that hold only an application context; CLEAR_TOP reuses an
        // existing instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_SHOW_BACK", showBack);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWebviewBinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(activityWebviewBinding.getRoot());

        initParams();
        initView();
        freshColorTheme(activityWebviewBinding.commTitle.titleLayout);
    }

    private void initParams() {
        // The URL is kept in a field so that initView can load it after the views are set up.
        webUrl = getIntent().getStringExtra("KEY_URL");
    }

    private void initView() {
        web_view = activityWebviewBinding.webview;
        // When the flag is missing, the default of true keeps the back button visible.
        if (getIntent().getBooleanExtra("KEY_SHOW_BACK", true)) {
            // The back button and the title are looked up by id inside the shared title layout,
            // not through binding fields.
            activityWebviewBinding.getRoot().findViewById(R.id.top_imgbtn_back).setVisibility(View.VISIBLE);
        } else {
            activityWebviewBinding.getRoot().findViewById(R.id.top_imgbtn_back).setVisibility(View.GONE);
        }

        activityWebviewBinding.getRoot().findViewById(R.id.top_imgbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = activityWebviewBinding.getRoot().findViewById(R.id.top_txt_title);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        web_view.setWebViewClient(new WebViewClient());
        titleView.setText(getIntent().getStringExtra("KEY_TITLE"));
        web_view.loadUrl(webUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the WebView's resources. It relies on initView having set web_view during
        // onCreate.
        web_view.destroy();
    }
}
