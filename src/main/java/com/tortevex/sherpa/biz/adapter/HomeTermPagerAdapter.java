package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.PetBean;
import com.tortevex.sherpa.biz.bean.TermBean;
import com.tortevex.sherpa.listener.PlayerController;
import com.tortevex.sherpa.view.ControlButton;

import java.util.List;

/**
 * One controller page per term, each inflated view being a PlayerController. Page-wide methods
 * reach pages through the last container given to instantiateItem, a page by the position that
 * instantiateItem tags it with, as the pager keeps only the pages near the current one.
 */
public class HomeTermPagerAdapter extends PagerAdapter {

    private Context context;
    private Bundle extras;
    private ControlButton controlButton;
    private List<TermBean> terms;
    private PetBean pet;
    private LayoutInflater inflater;
    private ViewGroup pageContainer;

    public HomeTermPagerAdapter(Context context, Bundle extras, ControlButton controlButton, PetBean pet, List<TermBean> terms){
        this.context = context;
        this.extras = extras;
        this.controlButton = controlButton;
        this.pet = pet;
        this.terms = terms;
        this.inflater = LayoutInflater.from(context);
    }

    // a single placeholder page is shown when there are no terms
    @Override
    public int getCount() {
        return terms == null || terms.size() == 0 ? 1 : terms.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page's key object is the view returned from instantiateItem.
        return view == o;
    }

    public boolean recycleChildAt(int position){
        if(pageAt(position) != null){
            pageAt(position).isPlaying();
        }
        return false;
    }

    /** The attached page at this position, or null when the pager has not made it or destroyed it. */
    private PlayerController pageAt(int position){
        for(int i = 0; pageContainer != null && i < pageContainer.getChildCount(); i++){
            if(Integer.valueOf(position).equals(pageContainer.getChildAt(i).getTag())){
                return (PlayerController)pageContainer.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Hands the credentials to every attached page, in the order the pages were added to the
     * container.
     */
    public boolean updateAll(String username, String password){
        if(pageContainer != null){
            for(int i = 0; i < pageContainer.getChildCount(); i++){
                (((PlayerController)pageContainer.getChildAt(i))).checkPermission(username, password);
            }
        }
        return false;
    }

    /**
     * A position without an attached page is a no-op. It is also a no-op before the first page
     * exists.
     */
    public void pausePage(int position){
        if(pageAt(position) != null){
            pageAt(position).onPause();
        }
    }

    public void resumePage(int position){
        if(pageAt(position) != null){
            pageAt(position).onResume();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View ret = null;
        // Kept so the page-wide methods can reach the children. It stays null until the pager
        // creates its first page.
        pageContainer = container;
        // With no terms the placeholder layout is used and the controller gets a null term.
        if(terms == null || terms.size() == 0) {
            ret = inflater.inflate(R.layout.view_term_controller_nonterm, null);
            container.addView(ret);
            ((PlayerController) ret).init(context, extras, controlButton, pet, null);
        }else{
            TermBean term = terms.get(position);
            // The term model picks the layout. A Sherpa term whose sos flag is "Y" gets the SOS
            // variant.
            if("Sherpa".equals(term.getTermModel())){
                if("Y".equals(term.getSos())) {
                    ret = inflater.inflate(R.layout.view_term_controller_sherpa_sos, null);
                }else{
                    ret = inflater.inflate(R.layout.view_term_controller_sherpa, null);
                }
            }else if("Orion".equals(term.getTermModel())){
                ret = inflater.inflate(R.layout.view_term_controller_orion, null);
            }else if("SaturnPro".equals(term.getTermModel())){
                ret = inflater.inflate(R.layout.view_term_controller_saturn_pro, null);
            }else{
                ret = inflater.inflate(R.layout.view_term_controller_nonterm, null);
            }
            // Inflated without a parent, so the view is attached here before init runs.
            container.addView(ret);
            ((PlayerController) ret).init(context, extras, controlButton, pet, terms.get(position));
        }
        ret.setTag(position);
        return ret;
    }

    /**
     * Only the page at position index gets onResume and setMuted(true). Every other page is paused
     * and gets setMuted(false).
     */
    public void selectPage(int index){
        if(pageContainer != null) {
            for (int i = 0; i < pageContainer.getChildCount(); i++) {
                PlayerController player = (PlayerController) pageContainer.getChildAt(i);
                if (player == pageAt(index)) {
                    player.onResume();
                    player.setMuted(true);
                } else {
                    player.onPause();
                    player.setMuted(false);
                }

            }
        }
    }

    public void finishAll(){
        if(pageContainer != null){
            for(int i = 0; i < pageContainer.getChildCount(); i++){
                ((PlayerController)pageContainer.getChildAt(i)).release();
            }
        }
    }

    /**
     * Changes only the muted flag on each page, without pausing or resuming any of them.
     */
    public void setCurrentPage(int index){
        if(pageContainer != null){
            for(int i = 0; i < pageContainer.getChildCount(); i++){
                ((PlayerController)pageContainer.getChildAt(i)).setMuted(pageContainer.getChildAt(i) == pageAt(index) ? true : false);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is paused before its view is removed.
        if(container != null){
            ((PlayerController)object).onPause();
        }
        container.removeView((View) object);
    }

    /**
     * Calls stop on every attached page. loadAll does the reverse with start.
     */
    public void refreshAll(){
        if(pageContainer != null){
            for(int i = 0; i < pageContainer.getChildCount(); i++){
                ((PlayerController)pageContainer.getChildAt(i)).stop();
            }
        }
    }

    public void loadAll(){
        if(pageContainer != null){
            for(int i = 0; i < pageContainer.getChildCount(); i++){
                ((PlayerController)pageContainer.getChildAt(i)).start();
            }
        }
    }

}
