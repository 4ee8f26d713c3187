/*
 * Declares the bindable holder for the item_audio row: six view fields plus an AudioFile item that
 * drives text values. Subclasses implement setItem and the binding logic. All the static inflate
 * and bind methods route through ViewDataBinding with the item_audio layout id. The non-deprecated
 * forms supply the default binding component from DataBindingUtil.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.model.bean.AudioFile;

public abstract class ItemAudioBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardMusicIcon;

  @NonNull
  public final ImageView ivMusicIcon;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Returned by getItem and read by the subclass when it applies bindings; the subclass's setItem
   * writes it.
   */
  @Bindable
  protected AudioFile mItem;

  protected ItemAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardMusicIcon, ImageView ivMusicIcon, TextView tvArtist, TextView tvDuration,
      TextView tvSize, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMusicIcon = cardMusicIcon;
    this.ivMusicIcon = ivMusicIcon;
    this.tvArtist = tvArtist;
    this.tvDuration = tvDuration;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the item and schedule a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable AudioFile item);

  @Nullable
  public AudioFile getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_audio and returns it typed as this binding; the component is
    // passed through for binding adapters.
    return ViewDataBinding.<ItemAudioBinding>inflateInternal(inflater, R.layout.item_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAudioBinding>inflateInternal(inflater, R.layout.item_audio, null, false, component);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the inherited bind; the view must come from the item_audio layout for
    // the lookup by layout id to yield this type.
    return (ItemAudioBinding)bind(component, view, R.layout.item_audio);
  }
}
