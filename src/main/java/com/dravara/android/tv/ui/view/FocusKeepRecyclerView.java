/*
 * A list that remembers which item last held focus and sends focus back to that item when it comes
 * into the list again. requestChildFocus records the item's adapter position. addFocusables and
 * onRequestFocusInDescendants both turn that position back into a view through
 * getLastFocusedChild. If the item is not laid out at that moment, both fall back to the normal
 * RecyclerView behaviour.
 */
package com.dravara.android.tv.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView that gives the focus back to the last focused item when focus enters it again.
 */
public class FocusKeepRecyclerView extends RecyclerView {

    /**
     * An adapter position, not a child index, so it still points to the same item after scrolling.
     * It stays NO_POSITION until some item has taken focus.
     */
    private int lastFocusedPosition = NO_POSITION;

    public FocusKeepRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FocusKeepRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // child is the direct child that contains the focused view, which may be a nested view.
        // getChildAdapterPosition gives NO_POSITION when that child has no valid adapter position.
        lastFocusedPosition = getChildAdapterPosition(child);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        View last = getLastFocusedChild();
        if (!hasFocus() && last != null) {
            // Entering from outside: offer only the last focused item, if it can take focus.
            int count = views.size();
            last.addFocusables(views, direction, focusableMode);
            // When the last item adds no focusable views, for example because it is disabled,
            // every focusable in the list is offered instead.
            if (views.size() > count) {
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View last = getLastFocusedChild();
        // If the remembered item refuses focus, the default search over all children picks the
        // target instead.
        if (last != null && last.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private View getLastFocusedChild() {
        LayoutManager layoutManager = getLayoutManager();
        if (lastFocusedPosition == NO_POSITION || layoutManager == null) {
            return null;
        }
        // Returns null when the item at that position is not currently laid out. For example, if
        // item 12 was focused and has since scrolled off screen, normal focus rules apply.
        return layoutManager.findViewByPosition(lastFocusedPosition);
    }
}
