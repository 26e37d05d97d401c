/*
 * Fills the texture grid. Each swatch is decoded at the right_side_selector_size dimension, and
 * its lock icon and tap behaviour depend on whether the activity reports either of two unlock
 * products. Without either product, positions above 100 show the lock and a tap opens the buy
 * dialog, while positions 0 to 100 go straight to editorActivity.rewardUser. Once either product
 * is owned, every position goes to rewardUser with the textures product id and its position.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.ui.Dialogs;
import com.landalin.utils.Graphics;

/**
 * Grid of texture swatches. Each entry of images is passed to Graphics.getBmp to draw one swatch.
 */
public class TexturesAdapter
  extends RecyclerView.Adapter<TexturesAdapter.MyViewHolder>{
  EditorActivity editorActivity;
  int[] images;
  
  public TexturesAdapter(EditorActivity editorActivity, int[] images){
    this.editorActivity = editorActivity;
    this.images = images;    
  }
  
  @Override
  public TexturesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // inflate the layout
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.texture_item, parent, false);
    
    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final TexturesAdapter.MyViewHolder holder, final int position) {
    // The pixel size is converted to int and passed to Graphics.getBmp as the size for this
    // swatch.
    float iconSizePx = editorActivity.getResources().getDimensionPixelSize(R.dimen.right_side_selector_size);
    holder.bcView.setImageBitmap(Graphics.getBmp(editorActivity.getResources(), images[position], (int)iconSizePx ));
    
    // Visibility is set on every path because holders are recycled: a row that showed the lock at
    // position 101 could be rebound to position 5 and must hide it again.
    if(!editorActivity.hasProduct("com.landalin.textlab.textures.unlock")  && !editorActivity.hasProduct("com.landalin.textlab.pro.unlock")){
      // Strictly greater than 100, so position 100 stays free and 101 is the first locked swatch.
      if(position > 100) holder.lock.setVisibility(View.VISIBLE);
      else holder.lock.setVisibility(View.INVISIBLE);
    }else holder.lock.setVisibility(View.INVISIBLE);
    
    holder.bcView.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view){
        // Ownership is checked again at tap time, so a purchase made after this row was bound
        // applies on the next tap without rebinding.
        if(!editorActivity.hasProduct("com.landalin.textlab.textures.unlock")  && !editorActivity.hasProduct("com.landalin.textlab.pro.unlock")){
          if(position > 100){
            Dialogs.BuyDialog(editorActivity, "com.landalin.textlab.textures.unlock", position);
          }else{
            editorActivity.rewardUser("com.landalin.textlab.textures.unlock", position);
          }
        }else{
          editorActivity.rewardUser("com.landalin.textlab.textures.unlock", position);
        }
        
      }
    });
  }

  @Override
  public int getItemCount(){
    // The grid has one cell per entry of images, with no separate limit tied to the lock
    // threshold.
    return images.length;
  }
  
  public class MyViewHolder extends RecyclerView.ViewHolder {
    public ImageView bcView;
    public ImageView lock;
  
    public MyViewHolder(View view){
      super(view);
      bcView = (ImageView) view.findViewById(R.id.textureView);
      lock = (ImageView) view.findViewById(R.id.lock);
    }
  }
}
