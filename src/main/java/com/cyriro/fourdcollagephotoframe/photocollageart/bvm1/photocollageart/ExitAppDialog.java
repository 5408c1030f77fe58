/*
 * A dialog asking whether to leave the app, with a horizontal strip of promoted apps from
 * UpdateUtils.fullAdData that PromoAppsAdapter binds. Yes dismisses the dialog and then finishes
 * the owning activity and those below it in its task through finishAffinity; No only dismisses.
 */
package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.photocollageart;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.PromoAppsAdapter;
import com.selvinix.StickerDemo.utils.UpdateUtils;

/**
 * Asked on back from the home screen: exit the app or stay, with the promoted apps of the
 * full-screen ad list below the question.
 */
public class ExitAppDialog extends Dialog {

    private final Activity activity;

    public ExitAppDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.promo_exit_dialog);
        // Applied after setContentView so that the dialog spans the full screen width instead of
        // the theme's default width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView apps = findViewById(R.id.promoExitApps);
        apps.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        apps.setAdapter(new PromoAppsAdapter(activity, UpdateUtils.fullAdData));
        findViewById(R.id.promoExitYes).setOnClickListener(v -> {
            // The dialog is dismissed first so its window does not outlive the activities that
            // finishAffinity closes.
            dismiss();
            activity.finishAffinity();
        });
        findViewById(R.id.promoExitNo).setOnClickListener(v -> dismiss());
    }
}
