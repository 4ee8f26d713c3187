package com.lanviren.sun.misuss.pp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanviren.sun.misuss.pp.databinding.ItemAudioBindingImpl;

/**
 * Maps the app's data-binding layouts, only item_audio, to their binding classes by the root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_ITEM_AUDIO = "layout/item_audio_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.item_audio) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (TAG_ITEM_AUDIO.equals(tag)) {
      return new ItemAudioBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for item_audio is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // item_audio has a single root, so there is no multi-root layout to map.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_ITEM_AUDIO.equals(tag) ? R.layout.item_audio : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == BR.item ? "item" : localId == BR._all ? "_all" : null;
  }
}
