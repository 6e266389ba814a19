// Stand-in for FlexibleRichTextView (not served): shows the text plainly, [tex] formulas as written.
package com.daquexian.flexiblerichtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FlexibleRichTextView extends TextView {
    public FlexibleRichTextView(Context context) {
        super(context);
    }

    public FlexibleRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
