/*
 * Lists the goods passed as a serializable "list" extra, with the first item's shop name as the
 * header. GoodsAdapter recycles rows through a ViewHolder and computes each row's subtotal from
 * the price and number strings. It loads each goods picture asynchronously through OssImageLoader.
 * Each ImageView is tagged with its image URL, so a late load is applied only to a row that still
 * shows that URL.
 */
package com.dralenex.cm4restaurant;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralenex.cm4restaurant.image.OssImageLoadListener;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.model.Goods;

import java.util.HashMap;
import java.util.List;

public class GoodsListActivity extends BaseActivity{

	private TextView shopNameView;
	ListView listView;
	private List<Goods> goods;
	private HashMap<String, Integer> counts;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		setupTitleBar();
		initViews();
		// The list must hold at least one item, since goods.get(0) supplies the shop name; the
		// cast is unchecked.
		goods=(List<Goods>) getIntent().getSerializableExtra("list");
		listView.setAdapter(new GoodsAdapter());
		shopNameView.setText(goods.get(0).shopName);
	}


	@Override
	protected void initViews() {
		listView=(ListView)findViewById(R.id.goods_list_lv);
		shopNameView=(TextView)findViewById(R.id.goods_list_shop_name_tv);
	}
	
	
	
	class GoodsAdapter extends BaseAdapter{
		final GoodsListActivity activity = GoodsListActivity.this;
		
		@Override
		public int getCount() {
			return goods.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			if(convertView == null){
				convertView=View.inflate(GoodsListActivity.this, R.layout.item_listview_order_detail, null);
				holder=new ViewHolder();
				holder.nameView=(TextView)convertView.findViewById(R.id.listview_order_detail_name_tv);
				holder.subTotalView=(TextView)convertView.findViewById(R.id.listview_order_detail_sub_total_tv);
				holder.priceView=(TextView)convertView.findViewById(R.id.listview_order_detail_price_tv);
				holder.numView=(TextView)convertView.findViewById(R.id.listview_order_detail_num_tv);
				holder.image=(ImageView)convertView.findViewById(R.id.listview_order_detail_head_iv);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			Goods item = goods.get(position);
			// goodsPrice and goodsNumber are strings that must parse as numbers, or parseFloat
			// throws NumberFormatException.
			float price = Float.parseFloat(item.goodsPrice);
			float num = Float.parseFloat(item.goodsNumber);
			//小计保留 2 位小数
			float subTotal = (float) Math.round(price * num * 100) / 100;
			holder.nameView.setText(item.goodsName);
			holder.priceView.setText("单价：" + item.goodsPrice + "元/" + item.goodsUnit);
			holder.numView.setText("数量：" + num);
			holder.subTotalView.setText("￥" + subTotal);
			// The placeholder is set first so a recycled row does not keep the previous item's
			// picture while the new one loads.
			holder.image.setImageResource(R.drawable.default_image);	
			holder.image.setTag(item.goodsImage);
			//加载商品图片
			OssImageLoader.loadImage(item.goodsImage, new OssImageLoadListener() {
				@Override
				public void onSuccess(Bitmap bitmap, String url) {
					if(bitmap != null){
						// Looks the view up by tag rather than using holder.image, since the row
						// may have been recycled for another item before the load finishes. If no
						// view carries this URL any more, the bitmap is dropped.
						ImageView imageView = (ImageView) listView.findViewWithTag(url);
						if (imageView != null) {
							imageView.setImageBitmap(bitmap);
						}
					}
				}
				@Override
				public void onFailure() {
					
				}
			});
			return convertView;
		}
		
		
		private class ViewHolder{
			ImageView image;
			TextView nameView,subTotalView,priceView,numView;
		}

	}
}
