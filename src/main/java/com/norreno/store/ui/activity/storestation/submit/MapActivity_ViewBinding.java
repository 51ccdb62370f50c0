/*
 * Connects MapActivity's map view, address input, two swipe lists and centre marker image to their
 * views in the layout, and releases them on unbind. The constructor must run on the UI thread
 * after the layout is set, because each lookup throws when its view is missing or has another
 * type. unbind then nulls the same five fields, and it can do so only once.
 */
package com.norreno.store.ui.activity.storestation.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.norreno.store.R;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class MapActivity_ViewBinding implements Unbinder {
    private MapActivity target;

    @UiThread
    public MapActivity_ViewBinding(MapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapActivity_ViewBinding(MapActivity target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", SwipeRecyclerView.class);
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", SwipeRecyclerView.class);
        target.imgMapcenter = Utils.findRequiredViewAsType(source, R.id.img_mapcenter, "field 'imgMapcenter'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.etAddress = null;
        target.rvAddress = null;
        target.rvSearchResult = null;
        target.imgMapcenter = null;
    }
}
