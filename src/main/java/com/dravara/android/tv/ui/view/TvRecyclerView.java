package com.dravara.android.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for DPAD navigation that can keep focus inside the list.
 */
public class TvRecyclerView extends RecyclerView {

    private boolean focusOutAble = true;
    private boolean listMode = false;

    public TvRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether DPAD focus may leave the list past its first or last item (true by default). When
     * false, focus stays on the first or last item.
     */
    public void setFocusOutAble(boolean focusOutAble) {
        this.focusOutAble = focusOutAble;
    }

    /**
     * List mode (one item per row of a vertical list, or per column of a horizontal one): focus
     * also stays in the list when moved sideways, e.g. LEFT/RIGHT in a vertical list.
     */
    public void isListMode(boolean listMode) {
        this.listMode = listMode;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        if (next != null && next != this && isInside(next)) {
            return next;
        }
        // Returning the focused view keeps the focus where it is.
        return keepsFocus(direction) ? focused : next;
    }

    private boolean keepsFocus(int direction) {
        LayoutManager layoutManager = getLayoutManager();
        boolean vertical = layoutManager == null || layoutManager.canScrollVertically();
        boolean alongList;
        if (direction == FOCUS_UP || direction == FOCUS_DOWN) {
            alongList = vertical;
        } else if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            alongList = !vertical;
        } else {
            return false;
        }
        return alongList ? !focusOutAble : listMode;
    }

    private boolean isInside(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }
}
