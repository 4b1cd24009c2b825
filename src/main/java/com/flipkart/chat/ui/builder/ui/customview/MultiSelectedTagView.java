/*
 * Builds a toggle button for each tag string, wraps each button in its own padded container inside
 * a flow layout, and later reports which tag texts are selected or clears every selection.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.content.Context;
import android.widget.LinearLayout;

import com.flipkart.chat.ui.builder.util.ChatUtils;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Class for Rendering Multi Line Tag Views
 */

public class MultiSelectedTagView {
    private Context context;
    private FlowLayout layout;
    private ArrayList<CustomToggleButton> tags;

    public MultiSelectedTagView(Context context, ArrayList<String> tags, FlowLayout layout){
        this.context = context;
        this.layout = layout;
        this.tags = new ArrayList<>();
        // setTags must run first, because setFlowLayoutView only iterates the buttons it has
        // already built.
        setTags(tags);
        setFlowLayoutView();
    }

    private void setFlowLayoutView(){
        for(int i=0; i<tags.size(); i++) {
            LinearLayout parent = new LinearLayout(context);
            // 6 dp of padding on every side of each wrapper spaces the tags apart as the flow
            // layout wraps them across lines.
            int padding = ChatUtils.dpToPx(6, context);
            parent.setPadding(padding,padding,padding,padding);
            parent.addView(tags.get(i));
            layout.addView(parent);
        }
    }

    private void setTags(ArrayList<String> tags){
        // A null list yields no buttons and leaves the flow layout untouched.
        if(tags != null){
            for(String tag: tags){
                this.tags.add(new CustomToggleButton(context,tag));
            }
        }
    }

    public ArrayList<String> getSelectedTags(){
        // Texts are returned in the input order; the list is empty when nothing is selected.
        ArrayList<String> selectTags = new ArrayList<>();
        for(int i=0; i<tags.size(); i++){
            if(tags.get(i).isSelected() == true){
                selectTags.add(tags.get(i).getTagText());
            }
        }
        return selectTags;
    }

    public void resetSelectedTags(){
        for(int i=0; i<tags.size(); i++){
            tags.get(i).setSelected(false);
        }
    }
}
