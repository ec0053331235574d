/*
 * Binds a list of Restaurant records to recycled rows of a pull-to-refresh list. Each row's child
 * views are found once and kept in a ViewHolder stored as the row's tag, and every bind rewrites
 * the text, the free-delivery label, the tag chips and the click target for the current shop.
 * Images load asynchronously: the ImageView is tagged with the shop's image URL and shows a
 * placeholder until ImageLoadCallback finds that tag in the list view and sets the bitmap.
 */
package com.dralenex.cm4restaurant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.Restaurant;
import com.dralenex.cm4restaurant.widget.FlowLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {
    
    private List<Restaurant> shops;
    
    /**
     * Searched by ImageLoadCallback for the ImageView tagged with a finished image's URL.
     */
    PullToRefreshListView listView;
    
    Context context;
    
    private Customer user;
    
    private ViewGroup.MarginLayoutParams tagParams;
    
    private int tagColor;
    
    /**
     * Reads the stored user through UserDao, so UserDao.init must have run first. The single
     * MarginLayoutParams built here is reused for every tag chip, giving each 20 px of right and
     * 10 px of bottom spacing.
     */
    public ShopListAdapter(Context context,List<Restaurant> shops,PullToRefreshListView listView) {
        this.context=context;
        this.shops=shops;
        this.listView=listView;
        user=UserDao.getUser();
        tagParams=new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        tagParams.rightMargin=20;
        tagParams.bottomMargin=10;
        tagColor=context.getResources().getColor(R.color.orange);
    }
    
    @Override
    public int getCount() {
        return shops.size();
    }
    
    @Override
    public Object getItem(int position) {
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position,View convertView,ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null) {
            convertView=View.inflate(context,R.layout.item_listview_home,null);
            holder=new ViewHolder();
            holder.name=convertView.findViewById(R.id.listview_home_name_tv);
            holder.distance=convertView.findViewById(R.id.listview_home_dist_tv);
            holder.freight=convertView.findViewById(R.id.listview_home_freight_tv);
            holder.freightFree=convertView.findViewById(R.id.listview_home_freight_free_tv);
            holder.image=convertView.findViewById(R.id.listview_home_iv);
            holder.products=convertView.findViewById(R.id.listview_home_products_layout);
            convertView.setTag(holder);
        } else {
            holder=(ViewHolder)convertView.getTag();
        }
        Restaurant shop=shops.get(position);
        // A new listener on every bind, so a recycled row opens the shop it now shows rather than
        // the one it first showed.
        convertView.setOnClickListener(new ShopClickListener(this,shop));
        holder.name.setText(shop.shopName);
        holder.distance.setText("距您"+shop.distance+"千米");
        holder.freight.setText("配送费 ￥"+shop.deliveryExpense);
        // A threshold string of exactly "-1.0" hides the free-delivery label; any other value,
        // such as "30.0", is shown inside the label text.
        if(shop.freeDeliveryThreshold.equals("-1.0")){
            holder.freightFree.setVisibility(View.GONE);
        }else {
            holder.freightFree.setVisibility(View.VISIBLE);
            holder.freightFree.setText("满"+shop.freeDeliveryThreshold+"免配送费");
        }
        // Reset to the placeholder and retag before loading, so a recycled row never keeps the
        // previous shop's bitmap and a late callback for the old URL no longer finds this view.
        holder.image.setImageResource(R.drawable.default_image_rect);
        holder.image.setTag(shop.imageUrl);
        OssImageLoader.loadImage(shop.imageUrl,new ImageLoadCallback(this));
        addTags(holder,shop);
        return convertView;
    }
    
    private void addTags(ViewHolder holder,Restaurant shop) {
        // An empty tags string still splits into one empty string, so one blank tag is shown.
        String[] tagNames=shop.tags.split(",");
        // Clears chips left from the row's previous shop before adding the new ones.
        holder.products.removeAllViews();
        for(int i=0;i<tagNames.length;i++){
            TextView tagView=new TextView(context);
            tagView.setBackgroundResource(R.drawable.shape_bt_orange);
            tagView.setText(tagNames[i]);
            tagView.setTextColor(tagColor);
            tagView.setPadding(10,3,10,3);
            holder.products.addView(tagView,tagParams);
        }
    }
    
    private class ViewHolder {
        TextView name;
        TextView distance;
        TextView freight;
        TextView freightFree;
        ImageView image;
        FlowLayout products;
    }
}
