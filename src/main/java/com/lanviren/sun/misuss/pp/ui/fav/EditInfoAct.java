/*
 * Edits the name and link of a saved channel. launchEdit packs the model as a serializable extra.
 * onCreate inflates the layout, reads the model back and fills the two text fields. Submit writes
 * the trimmed field values into that same model object, saves it through the repository, posts a
 * sticky refresh event so list screens reload, and finishes.
 */
package com.lanviren.sun.misuss.pp.ui.fav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.databinding.ActivityEditBinding;
import com.lanviren.sun.misuss.pp.db.ChannelRepository;
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;
import com.lanviren.sun.misuss.pp.model.event.EventFreshChannel;
import com.lanviren.sun.misuss.pp.ui.base.BaseAct;

import org.greenrobot.eventbus.EventBus;

public class EditInfoAct extends BaseAct {

    private ActivityEditBinding activityEditBinding;

    private ProgramModel model;

    public static void launchEdit(Context ctx, ProgramModel model) {
        Intent intent = new Intent(ctx, EditInfoAct.class);
        // NEW_TASK lets a non-activity context start this screen. CLEAR_TOP removes any activities
        // above an existing instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_MODEL_PARAM", model);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityEditBinding = ActivityEditBinding.inflate(getLayoutInflater());
        setContentView(activityEditBinding.getRoot());

        // The binding must be inflated first, because initParams writes straight into its fields.
        initParams();
        initView();
        freshColorTheme(activityEditBinding.comTitle.titleLayout);
    }

    private void initParams() {
        // Any failure while reading the extra or filling the fields is caught and ignored, which
        // leaves the fields empty.
        try {
            model = (ProgramModel) getIntent().getSerializableExtra("KEY_MODEL_PARAM");

            activityEditBinding.editName.setText(model.name);
            activityEditBinding.editLink.setText(model.url);

        } catch (Throwable e) {
        }
    }

    private void initView() {
        activityEditBinding.comTitle.topTxtTitle.setText(getResources().getString(R.string.edit_string));
        activityEditBinding.comTitle.topImgbtnBack.setVisibility(View.VISIBLE);
        activityEditBinding.comTitle.topImgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityEditBinding.txtSubmitUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so " News " is saved as "News".
                model.name = activityEditBinding.editName.getText().toString().trim();
                model.url = activityEditBinding.editLink.getText().toString().trim();
                // The update runs on the model object that was deserialized from the intent, so it
                // saves whatever identity that object carries.
                new ChannelRepository(getApplicationContext()).updateChannel(model);
                EventBus.getDefault().postSticky(new EventFreshChannel());
                finish();
            }
        });

    }
}
