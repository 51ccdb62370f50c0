/*
 * Keeps one picked entry per level and the index of the level being listed. showLevel points the
 * single list adapter at the provinces or at the children of the pick one level up. updateTabs
 * redraws the tabs and the indicator from those two values. onItemClick stores the pick, clears
 * every deeper pick, then either lists the next level or reports. The close button only forwards
 * to the close listener; the selector never closes any window itself.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.CityData;

import java.util.List;

/**
 * Province / city / county / street picker over the bundled address tree
 * (CacheManager.getAddressData()). A row of tabs shows what has been picked so far, with
 * "请选择" on the level being listed; a tap on a tab lists that level again. Picking an entry
 * lists its children; picking an entry without children (or a street) ends the choice and
 * reports the four levels, the ones not reached being null.
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    private static final int LEVELS = 4;

    private final Context        context;
    private final View           view;
    private final TextView[]     tabs = new TextView[LEVELS];
    private final View           indicator;
    private final ItemAdapter    adapter = new ItemAdapter();
    /**
     * Index i holds the pick at level i; a deeper pick is set only while all shallower ones are,
     * since onItemClick clears every level below the one picked.
     */
    private final CityData[]     selected = new CityData[LEVELS];
    private final List<CityData> provinces;

    /**
     * Level whose entries the list shows, from 0 (province) to 3 (street).
     */
    private int level;
    private int textSelectedColor;
    private int textUnSelectedColor;

    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener     onDialogCloseListener;

    public AddressSelector(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_address_selector, null);
        tabs[0] = view.findViewById(R.id.tv_address_province);
        tabs[1] = view.findViewById(R.id.tv_address_city);
        tabs[2] = view.findViewById(R.id.tv_address_county);
        tabs[3] = view.findViewById(R.id.tv_address_street);
        indicator = view.findViewById(R.id.address_indicator);
        ListView listView = view.findViewById(R.id.lv_address);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        for (int i = 0; i < LEVELS; i++) {
            // Copied into a final local so each anonymous listener keeps its own tab index.
            final int tabLevel = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
        }
        view.findViewById(R.id.tv_address_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.dialogclose();
                }
            }
        });
        textSelectedColor = ContextCompat.getColor(context, R.color.widget_accent);
        textUnSelectedColor = ContextCompat.getColor(context, R.color.widget_text_dark);
        provinces = CacheManager.getAddressData();
        // Starts on the province level with nothing picked, so only the first tab shows, reading
        // 请选择.
        showLevel(0);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.onAddressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.onDialogCloseListener = listener;
    }

    /** Tab text size in sp. */
    public void setTextSize(float sp) {
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /** Colour (resource id) of the tab being listed. */
    public void setTextSelectedColor(int colorRes) {
        textSelectedColor = ContextCompat.getColor(context, colorRes);
        // Repaints the tabs at once so the new colour applies without waiting for another pick.
        updateTabs();
    }

    /** Colour (resource id) of the other tabs. */
    public void setTextUnSelectedColor(int colorRes) {
        textUnSelectedColor = ContextCompat.getColor(context, colorRes);
        updateTabs();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        CityData item = adapter.getItem(position);
        selected[level] = item;
        // Clearing deeper levels keeps picks from an earlier branch out of the tabs and the
        // callback. For example, re-picking a province after reaching a county hides the old city,
        // county and street tabs.
        for (int i = level + 1; i < LEVELS; i++) {
            selected[i] = null;
        }
        List<CityData> children = item.getChildren();
        // Picking ends at the street level whatever the children, or earlier when the entry has
        // none. Level then stays where it is and only the tabs are refreshed before reporting.
        if (level == LEVELS - 1 || children == null || children.isEmpty()) {
            updateTabs();
            if (onAddressSelectedListener != null) {
                onAddressSelectedListener.onAddressSelected(selected[0], selected[1], selected[2], selected[3]);
            }
        } else {
            showLevel(level + 1);
        }
    }

    private void showLevel(int level) {
        this.level = level;
        // For level n > 0 this needs selected[n - 1] to be set. Tab taps keep that true, because
        // only visible tabs can be tapped (see updateTabs).
        adapter.items = level == 0 ? provinces : selected[level - 1].getChildren();
        adapter.notifyDataSetChanged();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < LEVELS; i++) {
            // A tab shows if it is at or above the listed level or already picked. After going
            // back through a tab, the deeper picks stay visible and can be reopened.
            tabs[i].setVisibility(i <= level || selected[i] != null ? View.VISIBLE : View.GONE);
            tabs[i].setText(selected[i] != null ? selected[i].getName() : "请选择");
            tabs[i].setTextColor(i == level ? textSelectedColor : textUnSelectedColor);
        }
        // The indicator goes under the listed tab once the tabs have been laid out again.
        final TextView tab = tabs[level];
        // Posting waits for the pending layout, so getWidth and getLeft reflect the new texts and
        // visibilities rather than the previous layout.
        tab.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = indicator.getLayoutParams();
                lp.width = tab.getWidth();
                indicator.setLayoutParams(lp);
                indicator.setTranslationX(tab.getLeft());
            }
        });
    }

    /**
     * One adapter serves every level; showLevel swaps items and calls notifyDataSetChanged.
     */
    private class ItemAdapter extends BaseAdapter {
        List<CityData> items;

        @Override
        public int getCount() {
            // A level with a null children list shows as an empty list.
            return items == null ? 0 : items.size();
        }

        @Override
        public CityData getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused as they come; the cast holds only while the row layout's root is a
            // TextView.
            TextView textView = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_address_selector, parent, false));
            textView.setText(getItem(position).getName());
            return textView;
        }
    }

    public interface OnDialogCloseListener {
        void dialogclose();
    }
}
