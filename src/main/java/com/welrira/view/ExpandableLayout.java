/*
 * A layout that shows either all of its content or only part of it, with a footer holding an
 * expand indicator. The constructor inflates a template into itself. addView then routes children
 * into the template's footer container or its inner content container, recording a ChildInfo for
 * each content child. onMeasure sums the children's heights once per change, and while collapsed
 * it clips the container to the height through the last child not inserted at the top. The two
 * animator listeners move state through CHANGING to COLLAPSED or EXPANDED and update the
 * indicators and footer divider, and instance state saves and restores whether the layout was
 * collapsed.
 */
package com.welrira.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.welrira.WelriRa.R;

import app.ui3.ExpandToggleListener;
import app.injection.StyleableAttributes;

import java.util.ArrayList;
import java.util.List;

public class ExpandableLayout extends LinearLayout {

	/**
	 * One entry per content child, kept at the same index as that child in the container;
	 * cumulativeHeight is filled by onMeasure.
	 */
	public static class ChildInfo {
		public final boolean isBottom;
		public int cumulativeHeight;
		
		public ChildInfo(final View child, final boolean insertAtTop) {
			this.isBottom = !insertAtTop;
		}
	}

	public static class SavedState implements Parcelable {
		
		@SuppressWarnings("unused")
        public static final Parcelable.Creator<ExpandableLayout.SavedState> CREATOR = new Parcelable.Creator() {
			public ExpandableLayout.SavedState createFromParcel(Parcel in) {
				return new ExpandableLayout.SavedState(in);
			}

			public ExpandableLayout.SavedState[] newArray(int size) {
				return new ExpandableLayout.SavedState[size];
			}
		};
		/**
		 * Holds true when the layout was not expanded, as written by onSaveInstanceState;
		 * onRestoreInstanceState maps true back to COLLAPSED.
		 */
		public boolean expanded;
		public Parcelable superState;

		public SavedState (Parcelable superState, boolean expanded) {
			this.superState = superState;
			this.expanded = expanded;
		}

		public int describeContents() {
			return 0;
		}

		/**
		 * Writes the flag, then the superclass state; the Parcel constructor reads them back in
		 * the same order.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeByte(expanded ? (byte) 1 : 0);
			dest.writeParcelable(superState, 0);
		}

		public SavedState (Parcel source) {
			this.expanded = source.readByte() != 0;
			this.superState = source.readParcelable(null);
		}
	}
	
	/**
	 * Adds two per-child flags, both false by default: insertAtTop picks the position among the
	 * content children, and footer sends the child to the footer container.
	 */
	public static class ExpandableLayoutParams extends LayoutParams {
		
		public boolean insertAtTop;
		public boolean footer;

		public ExpandableLayoutParams(final Context context, final AttributeSet attrs) {
			super(context, attrs);
			this.insertAtTop = false;
			this.footer = false;
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.ExpandableLayout);
			this.insertAtTop = a.getBoolean(2, false);
			this.footer = a.getBoolean(0, false);
			a.recycle();	
		}

		public ExpandableLayoutParams(int width, int height) {
			super(width, height);
			this.insertAtTop = false;
			this.footer = false;
		}
	}
    
    public enum ExpandState {
    	COLLAPSED,
    	CHANGING,
    	EXPANDED
    }

    /**
     * Divider rule used throughout: GONE when showFooterDivider is false; otherwise INVISIBLE only
     * while collapsed with hideFooterDividerWhenCollapsed set, else VISIBLE.
     */
    public boolean showFooterDivider;
    public boolean hideFooterDividerWhenCollapsed; 

    public ExpandState state;

    /**
     * False until onMeasure has computed the heights; addView and setListAdapterById reset it so
     * the next measure recomputes them.
     */
    public boolean measured;

    public View contentView;

	/**
	 * headerCount and tailIndex together give the insert position in the container for top and
	 * bottom children, as traced in addView.
	 */
	public int headerCount;

	public int tailIndex;

	public final List<ChildInfo> childInfos;

	/**
	 * Both heights stay -1 until the first measure.
	 */
	public int totalHeight;

	public int collapsedHeight;

	/**
	 * Both listeners detach their callbacks from this animator when it ends or is cancelled, and
	 * set it to null when it ends.
	 */
	public ValueAnimator expandAnimator;	


	public ExpandableLayout(Context context) {
		
		this(context, null);
	}

	public ExpandableLayout(final Context context, final AttributeSet attrs) {
		
		this(context, attrs, 0);
	}

	public ExpandableLayout(final Context context, final AttributeSet attrs, final int defStyle) {

		super(context, attrs, defStyle);
        
        // The initial state is COLLAPSED, so the divider rule below takes its collapsed branch.
        this.state = ExpandState.COLLAPSED;
		this.totalHeight = -1;
		this.collapsedHeight = -1;
        this.headerCount = 0;
        this.tailIndex = -1;
        this.childInfos = new ArrayList<ExpandableLayout.ChildInfo>();
        
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with a non-null root attaches the template to that root and returns the root,
        // so contentView refers to this layout, and lookups through it search the inflated
        // template.
        this.contentView = inflater.inflate(R.layout.expandable_layout_template, this);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.ExpandableLayout);

        this.showFooterDivider = a.getBoolean(1, true);
        this.hideFooterDividerWhenCollapsed = a.getBoolean(3, false);

        int containersColor = a.getResourceId(4, 0);
        
        // A colour resource id of 0 means the attribute was absent, and the template's own colours
        // stay.
        if (containersColor != 0) {
        	int color = getResources().getColor(containersColor);
        	this.contentView.findViewById(R.id.container).setBackgroundColor(color);
        	this.contentView.findViewById(R.id.footer_container).setBackgroundColor(color);
        } 

        this.contentView.findViewById(R.id.footer_divider).setVisibility(showFooterDivider ? ((this.state == ExpandState.COLLAPSED && hideFooterDividerWhenCollapsed) ? View.INVISIBLE: View.VISIBLE) : View.GONE);
        
        // Taps on the indicator go to an ExpandToggleListener holding this layout.
        this.contentView.findViewById(R.id.expand_indicator).setOnClickListener(new ExpandToggleListener(this));
        
        a.recycle();
	}
	
	@Override
	public ExpandableLayoutParams generateDefaultLayoutParams() {
		
		return new ExpandableLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public ExpandableLayoutParams generateLayoutParams(final AttributeSet attrs) {
		
		return new ExpandableLayoutParams(getContext(), attrs);
	}
	
	@Override
	public boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
		// Only this class's params pass. addView casts to this type before any check, so params of
		// another type make that cast throw.
		return p instanceof ExpandableLayoutParams;
	}
    
    /**
     * Alpha, not visibility, switches the two indicator images; CHANGING counts as not collapsed
     * here.
     */
    public final void updateIndicators() {
        
    	ImageView expandIndicator = (ImageView) this.contentView.findViewById(R.id.expand_idc);
        ImageView collapseIndicator = (ImageView) this.contentView.findViewById(R.id.collapse_idc);

        if (this.state == ExpandState.COLLAPSED) {
        	
            expandIndicator.setAlpha(1f);
            collapseIndicator.setAlpha(0f);
        } else {
        	
        	collapseIndicator.setAlpha(1f);
        	expandIndicator.setAlpha(0f);
        }
    }
    
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
     
      LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);

      // Heights are computed once after each change to the children, not on every measure.
      if (!measured) {
	      int n = container.getChildCount();
	      
	      for (int i = 0; i < n; i++) {
	    	  View c = container.getChildAt(i);
              // The cast expects each container child to carry the ExpandableLayoutParams that
              // addView passed through, and childInfos must hold one entry per child.
              ExpandableLayout.ExpandableLayoutParams p = (ExpandableLayout.ExpandableLayoutParams) c.getLayoutParams();

              // Heights accumulate child by child, including vertical margins. Children of 40 and
              // 60 px with 8 px margins on each side give 56, then 56 + 76 = 132, and totalHeight
              // ends as the last sum.
              int h = i >= 1 ? childInfos.get(i - 1).cumulativeHeight : 0;
              
              h += c.getMeasuredHeight() + p.topMargin + p.bottomMargin;
              
              this.totalHeight = h;

	          // collapsedHeight takes the running sum at the last child not inserted at the top.
	          // If every child was inserted at the top, it stays -1, the value of MATCH_PARENT,
	          // when applied below.
	          if (childInfos.get(i).isBottom) {
	        	  collapsedHeight = h;
	          }

              childInfos.get(i).cumulativeHeight = h;
	      }

	      measured  = true;
	      
	      // Only a collapsed layout clips the container; an expanded one keeps the height its
	      // params already had.
	      if (this.state == ExpandState.COLLAPSED) {
	    	  
	          ViewGroup.LayoutParams params = container.getLayoutParams();
	          params.height = collapsedHeight;
	          
	          container.setLayoutParams(params);
	    	  
	      }
      }
    }

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		ExpandableLayout.ExpandableLayoutParams p = (ExpandableLayoutParams) params;
		
		// Footer children go beside the expand indicator rather than into the content.
		if (p.footer) {
			
			RelativeLayout footerContainer = (RelativeLayout) contentView.findViewById(R.id.footer_container);
			
			int count = footerContainer.getChildCount();
			
			// A further footer view is refused once the footer container holds more than one
			// child.
			if (count > 1) {
				
				throw new IllegalStateException("Footer may contain only one additional view");
			}

			// The indicator moves from the centre to the right edge, and the footer view takes the
			// left side up to the indicator.
			RelativeLayout.LayoutParams footerIndicatorParams = (RelativeLayout.LayoutParams)footerContainer.findViewById(R.id.expand_indicator).getLayoutParams();
			RelativeLayout.LayoutParams footerViewParams = new RelativeLayout.LayoutParams(params);
			
			footerViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
			footerViewParams.addRule(RelativeLayout.LEFT_OF, R.id.expand_indicator);
			
			footerIndicatorParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
			footerIndicatorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			
			footerContainer.addView(child, index, footerViewParams);	
		} else  {
			// Any content child invalidates the measured heights.
			measured = false;
			
            boolean atTop = p.insertAtTop;
            // While the constructor is still inflating, contentView is null, and the template root
            // itself goes straight to the superclass.
            if (contentView == null) {
            	super.addView(child, index, params);
			} else {
                // headerCount grows for every content child, top or bottom, while tailIndex grows
                // only for bottom ones. A bottom child then a top child get indices 0 (tailIndex
                // 0, headerCount 1) and then 1 (headerCount 2).
                int idx = atTop ? headerCount : ++tailIndex;
                headerCount++;
                
                LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
                container.addView(child, idx, params);
                // childInfos is given the same index as the container, so both lists stay in step;
                // Math.max keeps the index non-negative.
                childInfos.add(Math.max(0, idx), new ChildInfo(child, atTop));
			}
		}
	}
	
    @Override
	public void onRestoreInstanceState(Parcelable state) {
        // State saved by another class goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            		
            return;
        }
        

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.superState);

		// CHANGING was saved as true, so an interrupted animation restores as COLLAPSED.
		this.state = ss.expanded ? ExpandState.COLLAPSED : ExpandState.EXPANDED;

        // Indicators and divider are refreshed to match the restored state.
        updateIndicators();

        this.contentView.findViewById(R.id.footer_divider).setVisibility(showFooterDivider ? ((this.state == ExpandState.COLLAPSED && hideFooterDividerWhenCollapsed) ? View.INVISIBLE : View.VISIBLE) : View.GONE);
	}
    
	@Override
	public Parcelable onSaveInstanceState() {
		
		Parcelable superState = super.onSaveInstanceState();
		
		return new SavedState(superState, this.state != ExpandState.EXPANDED);
	}
    
    public void setIndicatorVisibility(final boolean visible) {
    	
        // GONE removes the indicator from layout, so it also takes no taps.
        this.contentView.findViewById(R.id.expand_indicator).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Takes the elapsed time out of the total duration: at 75 of 300 ms, the collapse image gets
     * alpha 0.25 and the expand image 0.75. Outside CHANGING, it falls back to the fixed alphas of
     * updateIndicators.
     */
    public static void updateAnimationAlpha(final ExpandableLayout expandableLayout, final int totalDuration, final int elapsedTime) {

    	ImageView expandIndicator = (ImageView) expandableLayout.contentView.findViewById(R.id.expand_idc);
        ImageView collapseIndicator = (ImageView) expandableLayout.contentView.findViewById(R.id.collapse_idc);

    	if (expandableLayout.state == ExpandState.CHANGING ) {
    		
    		float part = (float) elapsedTime / (float) totalDuration;

    		collapseIndicator.setAlpha(part);
    		expandIndicator.setAlpha(((float) totalDuration - (float) elapsedTime) / (float) totalDuration);

    		if (expandableLayout.hideFooterDividerWhenCollapsed) {
    			
    			// The divider fades in by the same fraction only when it is hidden while
    			// collapsed.
    			expandableLayout.contentView.findViewById(R.id.footer_divider).setAlpha(part);	
    		}
    	} else {

    		//just in case
    		expandableLayout.updateIndicators();
    	}
    }
    
	/**
	 * Start marks CHANGING and shows the divider. End sets COLLAPSED, refreshes indicators and
	 * divider, detaches every listener from expandAnimator and clears it. Cancel only detaches
	 * listeners, leaving state and expandAnimator as they were.
	 */
	public Animator.AnimatorListener collapseListener = new Animator.AnimatorListener() {

				public void onAnimationEnd(final Animator animation) {
					ExpandableLayout.this.state = ExpandState.COLLAPSED;

					updateIndicators();

					expandAnimator.removeAllUpdateListeners();
					expandAnimator.removeAllListeners();

					ExpandableLayout.this.contentView
							.findViewById(R.id.footer_divider)
							.setVisibility(
									!showFooterDivider ? View.GONE
											: hideFooterDividerWhenCollapsed ? View.INVISIBLE
													: View.VISIBLE);

					expandAnimator = null;
				}

				public void onAnimationCancel(final Animator animation) {
					expandAnimator.removeAllUpdateListeners();
					expandAnimator.removeAllListeners();
				}

				public void onAnimationRepeat(final Animator animation) {
				}

				public void onAnimationStart(final Animator animation) {
					ExpandableLayout.this.state = ExpandState.CHANGING;

					ExpandableLayout.this.contentView.findViewById(
							R.id.footer_divider).setVisibility(
							showFooterDivider ? View.VISIBLE : View.GONE);
				}
			};
            
    /**
     * Mirrors collapseListener but ends in EXPANDED, where the divider is visible whenever
     * showFooterDivider is set.
     */
    public Animator.AnimatorListener expandListener = new Animator.AnimatorListener() {

				@Override
				public void onAnimationCancel(final Animator anim) {

					expandAnimator.removeAllUpdateListeners();
					expandAnimator.removeAllListeners();
				}

				@Override
				public void onAnimationEnd(final Animator anim) {

					ExpandableLayout.this.state = ExpandState.EXPANDED;

					updateIndicators();

					expandAnimator.removeAllUpdateListeners();
					expandAnimator.removeAllListeners();

					ExpandableLayout.this.contentView.findViewById(
							R.id.footer_divider).setVisibility(
							showFooterDivider ? View.VISIBLE : View.GONE);

					expandAnimator = null;
				}

				@Override
				public void onAnimationRepeat(final Animator anim) {

				}

				@Override
				public void onAnimationStart(final Animator anim) {

					state = ExpandState.CHANGING;

					ExpandableLayout.this.contentView.findViewById(
							R.id.footer_divider).setVisibility(
							showFooterDivider ? View.VISIBLE : View.GONE);

				}
			};	        
    
	public void setListAdapterById(final int listId, final ListAdapter adapter) {
		
		// Resets measured because a new adapter can change the list's height. The id must name an
		// AbsListView inside this layout, or the cast or the setAdapter call fails.
		measured = false;
		AbsListView listView = (AbsListView) findViewById(listId);
		listView.setAdapter(adapter);
	}
}
