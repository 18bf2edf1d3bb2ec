/*
 * Lists activities under a banner pager and a pair of identical segment bars. The constructor
 * inflates the layout, adds the banner pager as the list header and builds both bars. One bar goes
 * to the list's setExtraView, and the other sits in suspendLayout. It then fires the tab listener
 * for position 0 to start the first load. GroupLoadTask fills activities and the adapters. Row and
 * segment taps go to GroupItemClickListener and GroupTabSelectListener, which read this view's
 * package-private fields.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.ActivityListAdapter;
import com.cyvitec.library.adapter.SlidePagerAdapter;
import com.cyvitec.model.TXActivity;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupTabView extends LinearLayout {
 private TXViewPager viewPager; 
 
 SlidePagerAdapter bannerAdapter;
 TXSegmentView firstSegment;
 TXSegmentView secondSegment;
 
 /**
  * Either 0 or 1, set by GroupTabSelectListener and sent with each load request.
  */
 int listType;
 XListView listView;
 ActivityListAdapter adapter;
 /**
  * Starts empty so the adapter has a list before the first load; GroupLoadTask later replaces the
  * reference and passes it to the adapters through setActivities.
  */
 List<TXActivity> activities = new ArrayList<TXActivity>();

 Context context;
 
 
 /**
  * Field initializers run before the constructor body, so both listeners exist before initListView
  * and setupSegment use them.
  */
 AdapterView.OnItemClickListener itemClickListener=new GroupItemClickListener(this);
  
 OnViewItemClickListener tabListener = new GroupTabSelectListener(this);
 
 private LinearLayout suspendLayout;
 
 
 public GroupTabView(Context context) {
  super(context);
  this.context = context;

  View view = LayoutInflater.from(context).inflate(
    LayoutIds.layout_group_tab, this);
  listView = (XListView) view
    .findViewById(ResourceIds.group_tab_listview);
  suspendLayout = (LinearLayout)view.findViewById(ResourceIds.suspend_layout);

  // initViewPager must run before initListView, because the header has to be added before
  // setAdapter is called there; both need listView found above.
  initViewPager();
  initListView();
  
  // A simulated tap on tab 0 sets listType, syncs the second bar and starts the first load.
  tabListener.onItemClick(firstSegment, 0);
 }

 private void initViewPager() {
  viewPager = new TXViewPager(context);
  viewPager.setIndicatorEnabled(true);
  bannerAdapter = new SlidePagerAdapter(context);
  viewPager.setAdapter(bannerAdapter);
  listView.addHeaderView(viewPager);

 }

 /**
  * Both bars get the same items and listener, so GroupTabSelectListener tells them apart by the
  * view it receives.
  */
 private void setupSegment(TXSegmentView segmentView){
  segmentView.setLastPosition(10);
  segmentView.setTextColors(ColorResources.segment_normal, ColorResources.segment_select);
  segmentView.setLeftBackgrounds(DrawableIds.transparent_bg, DrawableIds.transparent_bg);
  segmentView.setRightBackgrounds(DrawableIds.transparent_bg, DrawableIds.transparent_bg);
  
  ArrayList<String> array=new ArrayList<String>();
  array.add(context.getString(ResourceIds2.segement_new_activity));
  array.add(context.getString(ResourceIds2.segement_hot_activity)); 
  
  segmentView.setItemsWithTextSize(array, 15);
  segmentView.setSelectionListener(tabListener);
 }
  
 private void initListView() { 
  // The header layout is inflated twice so each bar is its own view, since one view cannot have
  // two parents.
  View tabArea = LayoutInflater.from(context).inflate(
    LayoutIds.layout_segment_header, null);
  View tabArea2 = LayoutInflater.from(context).inflate(
    LayoutIds.layout_segment_header, null);
  firstSegment = (TXSegmentView) tabArea.findViewById(ResourceIds.segment);
  secondSegment = (TXSegmentView) tabArea2.findViewById(ResourceIds.segment);
  setupSegment(firstSegment);
  setupSegment(secondSegment);
  suspendLayout.addView(tabArea2); 
  listView.setPullLoadEnabled(false);
  listView.setExtraView(tabArea,suspendLayout);
  adapter = new ActivityListAdapter(context, activities);
  listView.setAdapter(adapter);
  listView.setOnItemClickListener(itemClickListener);
 }
  
 /**
  * The task starts before the dialog is shown, but onPostExecute runs later on the UI thread, so
  * the dismiss follows the show.
  */
 final void loadActivities() {
  new GroupLoadTask(this).execute(); 
  LoadingDialog.show(context, 0);
 } 
}
