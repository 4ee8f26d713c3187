/*
 * Shows a small action menu for one program entry, with the entry's name as its title. setModel
 * must be called before the dialog builds its view, because the title and the delete, edit and
 * play handlers all read the model. Delete removes the channel through the repository and posts a
 * sticky refresh event. Edit and play close the dialog first, then open the editor or the player
 * for the entry; the remaining two items only close it.
 */
package com.lanviren.sun.misuss.pp.ui.diag;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanviren.sun.misuss.pp.databinding.ItemMenuDiagBinding;
import com.lanviren.sun.misuss.pp.db.ChannelRepository;
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;
import com.lanviren.sun.misuss.pp.model.event.EventFreshChannel;
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct;
import com.lanviren.sun.misuss.pp.ui.fav.EditInfoAct;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

public class ItemMenuDialog extends BaseDialog {

    private ProgramModel model;

    private ItemMenuDiagBinding itemMenuDiagBinding;

    @Override
    public CleanStyleDialogViewHolder createDialogViewHolder() {
        itemMenuDiagBinding=ItemMenuDiagBinding.inflate(LayoutInflater.from(getActivity()),null,false);
        LinearLayout view =itemMenuDiagBinding.getRoot();
        // Back press and outside taps can dismiss the menu.
        setCancelable(true);
        CleanStyleDialogViewHolder viewHolder = new CleanStyleDialogViewHolder(view);
        itemMenuDiagBinding.itPropty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The property item has no action of its own beyond closing the dialog.
                dismissAllowingStateLoss();
            }
        });
        itemMenuDiagBinding.itCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        itemMenuDiagBinding.itDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repository's return code decides only the toast; a result of 1 is treated as
                // success.
                int code = new ChannelRepository(getContext()).deleteChannel(model);
                // The refresh event is posted whatever the code. Because it is sticky, a
                // subscriber that registers later still receives the last one.
                EventBus.getDefault().postSticky(new EventFreshChannel());
                if (code == 1) {
                    Toasty.info(getContext(), model.name + ":删除成功").show();
                }
                dismissAllowingStateLoss();
            }
        });
        itemMenuDiagBinding.itEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // Only the model is passed; the editor reads it back as a serializable extra.
                EditInfoAct.launchEdit(getActivity(), model);
            }
        });
        itemMenuDiagBinding.itPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // The player gets just the URL, not the whole model.
                SubPlayerAct.Companion.start(getActivity(), model.url);
            }
        });
        // The model is read here, at view creation, so a null model fails before the dialog can
        // show.
        itemMenuDiagBinding.itemTitle.setText(model.name);
        return viewHolder;
    }

    public ProgramModel getModel() {
        return model;
    }

    public void setModel(ProgramModel model) {
        this.model = model;
    }

}
