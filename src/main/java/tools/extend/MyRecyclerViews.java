/*
 * Adds nothing to RecyclerView; its only constructor is the one XML inflation uses, so it can't be
 * built from a Context alone.
 */
package tools.extend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView for lists inside a scrolling page.
 */
public class MyRecyclerViews extends RecyclerView {

    public MyRecyclerViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
