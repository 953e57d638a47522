/*
 * A text view that sets the Roboto Light asset font in all three constructors, so inflated and
 * code-created instances match. FontCache loads each asset path once and reuses the typeface
 * afterwards. If loading fails it returns null, and setTypeface(null) leaves the default font.
 */
package crazy.snap.parser;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextView extends android.support.v7.widget.AppCompatTextView {

	public CustomTextView(Context context, AttributeSet attrs, int defStyle)
	  {
	    super(context, attrs, defStyle);
	    applyFont(context);
	  }
	    
	  public CustomTextView(Context context, AttributeSet attrs)
	    {  
	        super(context, attrs);
	        applyFont(context);
	    }
	    
	  public CustomTextView(Context context)
	    {  
	        super(context);
	        applyFont(context);
	    }
	    
	  private void applyFont(Context context)
	    {
	        Typeface typeface = FontCache.getTypeface("fonts/RobotoLight.ttf", context);
	        setTypeface(typeface);
	    }
}
