/*
 * Shows a trip planner as a vertical list of editable waypoint rows, where the row at each index
 * belongs to the model's waypoint at the same index. The first setModel call builds the rows and
 * registers this screen as the model's listener. Every setModel call refreshes the title, hints,
 * trip-type buttons and add-point button. Picking a trip type sets maxEditors and trims surplus
 * middle rows. The options menu adds, removes and moves rows, mirroring each change in the model,
 * while a hierarchy listener relabels rows as from, via or to.
 */
package org.pelbelix.android.device.ui.ext;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.android.PlannerModel;
import com.welrira.android.PlannerModel.PlannerTripType;
import com.welrira.android.PlannerModel.PlannerWaypoint;
import com.welrira.android.ResourcesBridge;
import com.welrira.interfaces.IHintsProvider;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.pelbelix.android.MicroEmulatorActivity;
import org.pelbelix.android.device.AndroidImmutableImage;

public class AndroidPlannerUI extends AndroidSearchBaseUI implements PlannerModelListener {
	
	/**
	 * Row ceiling, set by updateEditors to the trip type's limit plus MIN_EDITORS; it stays 0
	 * until a type is applied, so no row can be added before that.
	 */
	private int maxEditors;
	/**
	 * The from and to rows; the remove option is hidden at or below this count.
	 */
	private static final int MIN_EDITORS = 2;
	private MenuItem addOption;
	private MenuItem removeOption;
	private MenuItem upOption;
	private MenuItem downOption;
	
	private PlannerModel model;
	
	/**
	 * Labels from model.getActions(); the menu appears only with exactly four, read as add,
	 * remove, up, down, and index 0 also labels the add-point button.
	 */
	private String[] editorOptions;
	/**
	 * Limits building the rows and registering the listener to the first setModel call.
	 */
	private boolean plannerSet;
	/**
	 * True while notifyWaypointChanged empties a row, so the row's TextWatcher does not take the
	 * emptied text as typed.
	 */
	private boolean clearingEditor;
	
	public AndroidPlannerUI(MicroEmulatorActivity activity, Displayable displayable, Command actionCommand, Command moreCommand, IHintsProvider hintsProvider) {
		super(activity, displayable, actionCommand, moreCommand, hintsProvider);
	}

	
	private void addEditor(final PlannerWaypoint waypoint) {
		addEditor(waypoint, getEditors().getChildCount());
	}

	/**
	 * Inflates a row, inserts it at position and binds its editor to the waypoint both ways: the
	 * tag lets notifyWaypointChanged find the editor, and the watcher writes typing back.
	 */
	private void addEditor(final PlannerWaypoint waypoint, int position) {
		View viewById = activity.getLayoutInflater().inflate(R.layout.planner_editor, null);
		 
		MultiAutoCompleteTextView editor = setupEditor(viewById);
		editor.setTag(waypoint);
		editor.setHint(waypoint.getCaption());
		// Each edit touches the waypoint and stores the full text as its caption, except while
		// notifyWaypointChanged empties the row.
		editor.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				if (!clearingEditor)
					waypoint.setCaption(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!clearingEditor)
					waypoint.touch();
			}
			
		});
		LinearLayout editors = getEditors();

		// Adding fires the hierarchy listener from initUI, which labels this row and fixes its
		// neighbour.
		editors.addView(viewById, position);
		
		ImageButton viewById2 = (ImageButton)viewById.findViewById(R.id.more);
		viewById2.setOnClickListener(new View.OnClickListener() {
			

			public void onClick(View v) {
				model.setActiveWaypoint(waypoint);
				closeMore();
			}
		});
	}
	
	private LinearLayout getEditors() {
		return (LinearLayout) view.findViewById(R.id.EDITORS);
	}
	
	private int getFocusedPosition(LinearLayout editors) {
		int childCount = editors.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = editors.getChildAt(i);
			view = view.findViewById(R.id.search);
			if (view.isFocused()) {
				return i;
			}
		}
		
		return -1;
	}

	private void setTypeName(String typeName) {
		TextView type = (TextView)view.findViewById(R.id.TRANSPORT_TYPE);
		if (typeName!=null) {
			type.setVisibility(View.VISIBLE);
			type.setText(typeName);
		} else 
			type.setVisibility(View.GONE);
	}

	private void updateEditors(final PlannerTripType type) {
		// Posted, so even when called on the UI thread it runs after the current task.
		activity.post(new Runnable() {
			

			
			public void run() {
				// Example: a limit of 1 gives maxEditors 3; with 5 rows toRemove is 2, leaving
				// from, the last via row and to. A count at or under the ceiling removes nothing.
				maxEditors = type.getLimit()+MIN_EDITORS;
				LinearLayout editors2 = getEditors();
				int toRemove = editors2.getChildCount()-maxEditors;
				while (toRemove>0) {
					// Always removes at index 1, so the first (from) and last (to) rows stay. Each
					// removal shifts the next via row into index 1. The model loses the same
					// waypoint, so rows and waypoints keep sharing indexes.
					editors2.removeViewAt(1);
					model.removeWaypointAt(1);
					--toRemove;
				} 
			}
		});
	}


	/**
	 * The action is always allowed, so showIncompleteWarning is never reached from this screen.
	 */
	@Override
	protected boolean checkActionPermitted() {
		return true;
	}


	@Override
	protected int getLayout() {
		return R.layout.planner;
	}


	public PlannerModel getModel() {
		return model;
	}

	@Override
	protected void initUI() {
		super.initUI();
		LinearLayout editors = getEditors();
		editors.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			

			
			public void onChildViewRemoved(View parent, View child) {
				LinearLayout editors = (LinearLayout) parent;
				// removedPosition and childCount both still include the departing row. A middle
				// removal changes no labels; removing index 3 of 4 relabels index 2 as to.
				int removedPosition = editors.indexOfChild(child);
				int childCount = editors.getChildCount();
				if (removedPosition==0) {
					// the removed child is still in the layout, so the next one becomes the first
					TextView focusCaption = (TextView)editors.getChildAt(1).findViewById(R.id.editor_label);
					ResourcesBridge resourcesBridge = ResourcesBridge.getInstance();
					focusCaption.setText(""+resourcesBridge.getString("WAYPOINT_FROM"));
				} else {
					if (removedPosition==childCount-1) {
						TextView focusCaption = (TextView)editors.getChildAt(removedPosition-1).findViewById(R.id.editor_label);
						focusCaption.setText(""+ResourcesBridge.getInstance().getString("WAYPOINT_TO"));
					}
				}
			}
			
			
			
			public void onChildViewAdded(View parent, View child) {
				LinearLayout editors = (LinearLayout) parent;
				int addedPosition = editors.indexOfChild(child);
				int childCount = editors.getChildCount();
				if (addedPosition==0) {
					TextView focusCaption = (TextView)editors.getChildAt(0).findViewById(R.id.editor_label);
					ResourcesBridge resourcesBridge = ResourcesBridge.getInstance();
					focusCaption.setText(""+resourcesBridge.getString("WAYPOINT_FROM"));
					// The old first row, now at index 1, becomes via; with only two rows it is the
					// to row and keeps that label.
					if (childCount>2) {
						TextView nextCaption = (TextView)editors.getChildAt(1).findViewById(R.id.editor_label);
						nextCaption.setText(""+resourcesBridge.getString("WAYPOINT_VIA"));
					}
				} else {
					if (addedPosition==childCount-1) {
						// The old last row becomes via unless it is index 0, which keeps its from
						// label: the second of two rows is just labeled to, while a third row at
						// index 2 turns index 1 into via.
						if (addedPosition>1) {
							TextView focusCaption = (TextView)editors.getChildAt(addedPosition-1).findViewById(R.id.editor_label);
							focusCaption.setText(""+ResourcesBridge.getInstance().getString("WAYPOINT_VIA"));
						}
						TextView focusCaption = (TextView)editors.getChildAt(addedPosition).findViewById(R.id.editor_label);
						focusCaption.setText(""+ResourcesBridge.getInstance().getString("WAYPOINT_TO"));
					} else {
						TextView focusCaption = (TextView)editors.getChildAt(addedPosition).findViewById(R.id.editor_label);
						focusCaption.setText(""+ResourcesBridge.getInstance().getString("WAYPOINT_VIA"));
					}
				}
			}
		});
		
	}



	@Override
	protected boolean isLastEditor(MultiAutoCompleteTextView focusedEditor) {
		LinearLayout editors = getEditors();
		View lastChild = editors.getChildAt(editors.getChildCount()-1);
		lastChild = lastChild.findViewById(R.id.search);
		return focusedEditor == lastChild;
	}

	
	/**
	 * A waypoint with a tag shows its caption as the hint over an emptied row. The row's
	 * TextWatcher ignores the emptying, so the waypoint keeps its caption and its dirty flag.
	 */
	public void notifyWaypointChanged(final PlannerWaypoint waypoint) {
		activity.post(new Runnable() {
			
			public void run() {
				MultiAutoCompleteTextView tv = (MultiAutoCompleteTextView) getEditors().findViewWithTag(waypoint);
				if (waypoint.getTag()!=null) {
					tv.setHint(waypoint.getCaption());
					// The flag must wrap setText, because watchers run inside that call; otherwise
					// the emptied text would overwrite the caption.
					clearingEditor = true;
					tv.setText("");
					clearingEditor = false;
				} else {
					// clearingEditor is false here, so watcher callbacks fired by this setText
					// store the caption back and touch the waypoint.
					tv.setText(waypoint.getCaption());
					tv.setHint("");
			    }
			}
		});
	}
	
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean rv = false;
		if (menuItem == addOption) {
			// Inserts before the to row at the same model index; with 3 rows the new row takes
			// index 2 and to moves to 3.
			int new_one_position = getEditors().getChildCount()-1;
			addEditor(model.addWaypoint("", null, new_one_position), new_one_position);
			rv = true;
		} else if (menuItem == removeOption) {
			LinearLayout editors = getEditors();
			// Removes the focused row and its waypoint at the same index; with nothing focused
			// nothing is removed, yet the item still counts as handled.
			for (int i = 0, childCount = editors.getChildCount(); i < childCount; i++) {
				View childAt = editors.getChildAt(i);
				if (childAt.findViewById(R.id.search).isFocused()) {
					editors.removeViewAt(i);
					model.removeWaypointAt(i);
					break;
				}
			}
			rv = true;
		} else if (menuItem == upOption) {
			LinearLayout editors = getEditors();
			int swapWithPosition = -1;
			for (int i = 0, childCount = editors.getChildCount(); i < childCount; i++) {
				View childAt = editors.getChildAt(i);
				if (childAt.findViewById(R.id.search).isFocused()) {
					// The row moves from i to i-1 and moveUp gets the old index; focus at 2 gives
					// moveUp(2). The first row cannot move up.
					if (i>0) {
						swapWithPosition = i;
						childAt = editors.getChildAt(swapWithPosition);
			
						editors.removeView(childAt);
						editors.addView(childAt, swapWithPosition-1);
					}
					break;
				}
			}
			if (swapWithPosition>0) {
			    model.moveUp(swapWithPosition);
			}
			rv = true;
		} else if (menuItem == downOption) {
			LinearLayout editors = getEditors();
			int swapWithPosition = -1;
			for (int i = 0, childCount = editors.getChildCount(); i < childCount; i++) {
				View childAt = editors.getChildAt(i);
				if (childAt.findViewById(R.id.search).isFocused()) {
					// After removal the list is one shorter, so inserting at i+1 moves the row one
					// step down; rows A,B,C with A focused become B,A,C and moveDown(0) runs.
					if (i<childCount-1) {
						swapWithPosition = i;
						childAt = editors.getChildAt(swapWithPosition);
						editors.removeView(childAt);
						editors.addView(childAt, i+1);
					}
					break;
				}
			}
			if (swapWithPosition>-1) {
			    model.moveDown(swapWithPosition);
			}
			rv = true;
		}
		return rv;
	}
	
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean rv = false;
		if (editorOptions!=null&&editorOptions.length==4) {
			LinearLayout editors = getEditors();
			int editorsCount = editors.getChildCount();
			int focusedPosition = getFocusedPosition(editors);
			if (editorsCount<maxEditors) {
				addOption = menu.add(editorOptions[0]);
				rv |= true;
			}
			// Remove needs a focused row and more than two rows; up needs focus below the first
			// row, down needs focus above the last.
			if (focusedPosition>-1&&editorsCount>MIN_EDITORS) {
				removeOption = menu.add(editorOptions[1]);
				rv |= true;
			}
			if (focusedPosition>0) {
				upOption = menu.add(editorOptions[2]);
				rv |= true;
			}
			if (focusedPosition>=0&&focusedPosition<editorsCount-1) {
				downOption = menu.add(editorOptions[3]);
				rv|=true;
			}
		}
		return rv;
	}


	
	public void setModel(final PlannerModel model) {
		activity.post(new Runnable() {
			

			public void run() {
				// One row per waypoint, padded with new empty waypoints up to two; a null array
				// gives two new ones, and one waypoint yields its row plus one new row. Later
				// calls leave the rows and the model field as this first call set them.
				if (!plannerSet) {
					plannerSet = true;
					PlannerWaypoint[] waypoints = model.getWaypoints();
					int wLength = 0;
					if (waypoints==null) wLength = 2;
					else wLength = Math.max(waypoints.length, MIN_EDITORS);
					for (int i = 0; i < wLength; i++) {
						addEditor(waypoints!=null&&i<waypoints.length
								?waypoints[i]:model.addWaypoint("", null));
					}
					AndroidPlannerUI.this.model = model;
					model.setModelListener(AndroidPlannerUI.this);
				}
			
				setAdditionalHints(model);
				
				TextView title = (TextView)view.findViewById(R.id.TITLE);
				title.setText(model.getTitle());
				
				final LinearLayout typesLayout = (LinearLayout) view.findViewById(R.id.TYPES_CONTAINER);
				PlannerTripType[] types = model.getTypes();
				// Buttons are rebuilt each call. The selected type's button shows getNormalImg, is
				// disabled and applies its limit and name; others show getSelectedImg. Images must
				// be AndroidImmutableImage.
				if (types!=null) {
					typesLayout.setVisibility(View.VISIBLE);
					typesLayout.removeAllViews();
					ImageButton[] buttons = new ImageButton[types.length];	
				
					for (int i = 0; i < types.length; i++) {
						buttons[i] = (ImageButton) activity.getLayoutInflater().inflate(R.layout.planner_trip_type, null);
						PlannerTripType type = types[i];
						buttons[i].setTag(type);
						if (type.getCode() == model.getSelectedTrip()) {					
							buttons[i].setImageBitmap(((AndroidImmutableImage)type.getNormalImg()).getBitmap());
							buttons[i].setEnabled(false);
							setTypeName(type.getTypeName());
							updateEditors(type);
						} else {
							buttons[i].setImageBitmap(((AndroidImmutableImage)type.getSelectedImg()).getBitmap());
						}
						buttons[i].setOnClickListener(new View.OnClickListener() {
							
	
							public void onClick(View v) {
								// A disabled button gets no clicks, so the clicked one is enabled;
								// the loop re-enables the previous choice and disables, applies
								// and reports the clicked one.
								for (int j = 0; j < typesLayout.getChildCount(); j++) {
									ImageButton child = (ImageButton) typesLayout.getChildAt(j);
									PlannerTripType type = (PlannerTripType) child.getTag();
									if (!child.isEnabled()) {
										child.setEnabled(true);
										child.setImageBitmap(((AndroidImmutableImage)type.getSelectedImg()).getBitmap());
									} else if (child==v) {
										child.setEnabled(false);
										child.setImageBitmap(((AndroidImmutableImage)type.getNormalImg()).getBitmap());
										updateEditors(type);
										model.updateGeneralTripType(type.getCode());
										setTypeName(type.getTypeName());
									} 
								}
							}
						});
						typesLayout.addView(buttons[i]);
					}
				} else
					typesLayout.setVisibility(View.GONE);	
				editorOptions = model.getActions();
				Button addPointButton = (Button) view.findViewById(R.id.ADD_POINT);
				if (editorOptions!=null&&editorOptions.length>0) {
					addPointButton.setText(editorOptions[0]);
					addPointButton.setVisibility(View.VISIBLE);
					addPointButton.setOnClickListener(new View.OnClickListener() {
						
	
						public void onClick(View v) {
							// Uses the same before-the-to-row insert as the menu, but checks
							// maxEditors itself.
							if (getEditors().getChildCount()<maxEditors) {
								int new_one_position = getEditors().getChildCount()-1;
								addEditor(model.addWaypoint("", null, new_one_position), new_one_position);
							}
						}
					});
				} else
					addPointButton.setVisibility(View.GONE);	
			}
		});
	}

}
