/*
 * Binds a list in which each row is one day's group of feed history entries. getView inflates or
 * reuses a row, sets its date header, and rebuilds the row's inner LinearLayout with one inflated
 * child per entry. Entries of type "1" show a target's progress or its count of insisted days. All
 * other entries show a title above a grid of ingredient names. The row at position 0 also gets the
 * recommendation cards passed to setRecommendList, but only when that row is bound after the list
 * has been set.
 */
package com.briverix.xiaozui.feed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.ProductPath;
import com.briverix.xiaozui.common.CommonWebViewActivity;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.service.feed.FeedHistory;
import com.briverix.xiaozui.service.feed.IngredientList;
import com.briverix.xiaozui.service.feed.IngredientUser;
import com.briverix.xiaozui.service.push.Recommend;
import com.briverix.xiaozui.service.recommend.ModelInRecommendHomepage;
import com.briverix.xiaozui.target.TopicReplyActivity;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ImageOptionsType;
import com.briverix.xiaozui.tool.TimeConvert;
import com.briverix.xiaozui.ui.CircleImageView;
import com.briverix.xiaozui.ui.ZuiGridView;

import java.util.ArrayList;

/**
 * Each adapter item is a whole list of FeedHistory, and each of these lists is drawn as one row.
 */
public class FeedHomePageAdapter extends ArrayAdapter<ArrayList<FeedHistory>>{
    
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptionsAvatar;
    
    /**
     * Stays null until setRecommendList is called, and while it is null setHeadPush adds no cards.
     */
    private ModelInRecommendHomepage recommendList;

    public FeedHomePageAdapter(Context context, int textViewResourceId, ArrayList<ArrayList<FeedHistory>> objects,ImageLoader imageLoader) {
        super(context, textViewResourceId,objects);
        this.context=context;
        this.imageLoader=imageLoader;
        // Built once here and reused for every target icon. Recommendation icons instead build
        // fresh options on each bind.
        imageOptionsAvatar=ImageOptionsType.imageOptionAvatar();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the view holder pattern, so findViewById runs only when a row is first inflated.
        Holder holder=null;
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.lv_homepage_item,null);
            holder=new Holder();
            holder.tvDate=(TextView)convertView.findViewById(R.id.tv_homepage_head_start);
            holder.linlayoutItem=(LinearLayout)convertView.findViewById(R.id.linlayout_lv_homepage_item_middle);
            
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
            // A recycled row still holds the child views of the position it showed before.
            // Clearing them stops old entries or cards from piling up under the new ones.
            holder.linlayoutItem.removeAllViews();
        }
        
        setDailyList(holder.tvDate, holder.linlayoutItem, getItem(position));
        
        // The cards are added after the day's entries, so they appear below them in the first row.
        // Because of the clearing above, rebinding this row never duplicates them.
        if(position==0){
            setHeadPush(holder.linlayoutItem);
        }
        return convertView;
    }
    
    /**
     * Caches the two views that getView fills on every bind.
     */
    private class Holder{
        TextView tvDate;
        LinearLayout linlayoutItem;
    }

    //每行内容
    private void setDailyList(TextView betweenDays,LinearLayout parentView,ArrayList<FeedHistory> feed_list) {
        // The header text comes from the first entry's feed_time, converted by
        // TimeConvert.getBetweenDays.
        if(feed_list!=null&&feed_list.size()!=0){
            betweenDays.setText(TimeConvert.getBetweenDays(feed_list.get(0).getFeed_time()));
        }
                
        View view;
        
        //接受tempFeed.getType()的值，分别设置各行的view的值
        for(FeedHistory tempFeed:feed_list){
            // Only the exact string "1" selects the target layout. Every other type value is drawn
            // with the eat layout.
            if(tempFeed.getType().equals("1")){//target
                view=addView(parentView, R.layout.lv_homepage_feed_target);
                setTargetView(view,tempFeed);
            }
            else{//eat
                view=addView(parentView, R.layout.lv_homepage_feed_eat);
                setEatView(view,tempFeed);
            }
        }
    }
    
    /*
     * 设置Push消息布局
     */
    private void setHeadPush(LinearLayout parentView){
        // Returns without adding anything when there is no model or the model has no list.
        if(recommendList==null||recommendList.getRecommendList()==null){
            return;
        }else{
            View view;
            for(final Recommend tempRecomend:recommendList.getRecommendList()){
                view=addView(parentView, R.layout.lv_homepage_recommend);
                CircleImageView icon=(CircleImageView) view.findViewById(R.id.civ_homepage_recommend_icon);
                TextView title=(TextView)view.findViewById(R.id.tv_homepage_recommend_title);
                TextView tip=(TextView) view.findViewById(R.id.tv_homepage_recommend_tip);
                ImageView picture=(ImageView)view.findViewById(R.id.iv_homepage_recommend_picture);
                TextView content=(TextView)view.findViewById(R.id.tv_homepage_recommend_content);
                

                // String.valueOf turns each value into a string before trim strips the outer
                // whitespace.
                title.setText(String.valueOf(tempRecomend.getTitle()).trim());
                tip.setText(String.valueOf(tempRecomend.getTip()).trim());
                content.setText(String.valueOf(tempRecomend.getContent()).trim());
                // The icon loads only when its URL is non-null and non-empty. Otherwise the
                // layout's own image stays in place.
                if(tempRecomend.getIcon()!=null&&!"".equals(tempRecomend.getIcon())){
                    imageLoader.displayImage(tempRecomend.getIcon(), icon,ImageOptionsType.imageOptionAvatar());
                }
                //根据屏幕宽度按比例定高，并设置最小高度和最大高度
                if(tempRecomend.getPicture()!=null&&!"".equals(tempRecomend.getPicture())){
                    // The height is 7/32 of the screen width minus 32dp. For example, with
                    // widthPixels 1080 and dip2px giving 96, the result is (1080 - 96) * 7 / 32.0
                    // = 215.25, which the cast makes 215.
                    int minHeight=(int) ((AppInfo.widthPixels-CommonConvert.dip2px(context, 32))*7/32.0);
                    picture.setMinimumHeight(minHeight);
                    // The minimum and maximum are both set to the same computed value.
                    picture.setMaxHeight(minHeight);
                    imageLoader.displayImage(tempRecomend.getPicture(), picture,ImageOptionsType.imageOptionTarget());
                }
                                
                // tempRecomend is final so the listener can capture the recommendation it belongs
                // to.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // COMMON opens the web view with the title and link_url. TOPIC opens the
                        // topic reply screen with link_id under "intentTopicID". Any other type
                        // does nothing on click.
                        if(Recommend.COMMON.equals(tempRecomend.getType())) {
                            Intent intent = new Intent(context, CommonWebViewActivity.class);
                            intent.putExtra(CommonWebViewActivity.TITLE, tempRecomend.getTitle());
                            intent.putExtra(CommonWebViewActivity.URL_PATH, tempRecomend.getLink_url());
                            context.startActivity(intent);
                        }
                        else if(Recommend.TOPIC.equals(tempRecomend.getType())) {
                            Intent intent = new Intent(context, TopicReplyActivity.class);
                            intent.putExtra("intentTopicID", tempRecomend.getLink_id());
                            context.startActivity(intent);
                        }
                    }
                });
            }
            return;
        }
    }
    
    /*
     * 设置target的view
     */
    private void setTargetView(View parentView,FeedHistory tempFeed){
        ImageView icon=(ImageView)parentView.findViewById(R.id.civ_homepage_feed_target_icon);
        TextView title=(TextView)parentView.findViewById(R.id.tv_homepage_feed_target_title);
        RelativeLayout processView=(RelativeLayout)parentView.findViewById(R.id.rellayout_homepage_target_process);
        RelativeLayout insistView=(RelativeLayout)parentView.findViewById(R.id.rellayout_homepage_target_insist);

        // The target_id is passed to ProductPath.getTimeLinePath to get the icon's image path.
        String type=tempFeed.getFeed_detail().getTarget_id();
        imageLoader.displayImage(ProductPath.getTimeLinePath(type), icon, imageOptionsAvatar);
        title.setText(tempFeed.getFeed_detail().getTitle());
        // A total of 0 switches to the insist panel, which shows the day count and hides the
        // progress panel.
        if(tempFeed.getFeed_detail().getTotal()==0){
            processView.setVisibility(View.GONE);
            insistView.setVisibility(View.VISIBLE);
            TextView insist=(TextView)insistView.findViewById(R.id.tv_homepage_feed_target_insist_number);
            insist.setText(String.valueOf(tempFeed.getFeed_detail().getInisit_day()));
        }else{
            // For example, finished 3 and total 10 give a bar at 3 of 10, the text "3", and "目标10"
            // followed by the unit.
            processView.setVisibility(View.VISIBLE);
            insistView.setVisibility(View.GONE);
            TextView finish=(TextView)processView.findViewById(R.id.tv_homepage_feed_target_finished);
            TextView unit=(TextView)processView.findViewById(R.id.tv_homepage_feed_target_unit);
            TextView total=(TextView)processView.findViewById(R.id.tv_homepage_feed_target_total);
            ProgressBar process=(ProgressBar)processView.findViewById(R.id.probar_homepage_feed_target);

            finish.setText(String.valueOf(tempFeed.getFeed_detail().getFinished()));
            unit.setText(tempFeed.getFeed_detail().getUnit());
            total.setText("目标"+tempFeed.getFeed_detail().getTotal()+tempFeed.getFeed_detail().getUnit());
            // The max is set before the progress, so the progress is measured against this entry's
            // total.
            process.setMax(tempFeed.getFeed_detail().getTotal());
            process.setProgress(tempFeed.getFeed_detail().getFinished());
        }
    }
    
    /*
     * 设置eat的view
     */
    private void setEatView(View parentView,FeedHistory tempFeed){
        TextView title=(TextView)parentView.findViewById(R.id.tv_homepage_feed_eat_title);
        ZuiGridView ingredient=(ZuiGridView)parentView.findViewById(R.id.grid_homepage_feed_eat_ingredients);
        title.setText(tempFeed.getFeed_detail().getTitle());
        setIngredients(ingredient,tempFeed.getFeed_detail().getIngredient_list(),tempFeed.getFeed_detail().getIngredient_user());
    }
    
    /*
     * 添加view到LinearLayout的容器内
     * 
     * */
    private View addView(LinearLayout parentView,int resId){
        // Each inflated child is appended at the end of the container, so children appear in the
        // order of the calls.
        View tempView = LayoutInflater.from(context).inflate(resId,null);
        parentView.addView(tempView);
        return tempView;
    }
    
    /*
     * 设置添加item中的摄入食物
     * 
     * */
    private void setIngredients(GridView mGvScheduleMeal, ArrayList<IngredientList> ingredient_list, ArrayList<IngredientUser> ingredient_user){
        // Names found by SQLSelect for ingredient_list come first, and the user's own ingredient
        // names follow them. A null or empty list adds nothing.
        ArrayList<String> ingredient = new ArrayList<String>();
        
        if(ingredient_list != null  &&  ingredient_list.size()>0){
            ingredient.addAll(SQLSelect.queryIngredientNameList(context, ingredient_list));
        }
        if(ingredient_user != null  &&  ingredient_user.size()>0){
            for(IngredientUser tempUser:ingredient_user){
                ingredient.add(tempUser.getIngredient_name());
            }
        }
        
        // Each bind builds a new FeedEatAdapter for the grid.
        FeedEatAdapter adapter=new FeedEatAdapter(context, R.layout.grid_meal_r_common, ingredient);
        mGvScheduleMeal.setAdapter(adapter);
    }

    /**
     * Only stores the model. Rows that are already bound change only when getView runs for them
     * again.
     */
    public void setRecommendList(ModelInRecommendHomepage list) {
        this.recommendList=list;
    }
    
    //获取最后一条数据的时间
    public String getLastTime() {
        // Returns null when there are no rows or when the last row's group is empty. Otherwise it
        // returns the feed_time of the first entry in the last group.
        if(getCount()==0){
            return null;
        }
        if(getItem(getCount()-1).size()==0){
            return null;
        }
        else{
           return getItem(getCount()-1).get(0).getFeed_time();
        }
    }
}
