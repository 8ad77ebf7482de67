package com.tortevex.sherpa.biz.initialsort;

import com.tortevex.sherpa.biz.bean.PetKindBean;

import java.util.Comparator;

/**
 * Orders breeds by their initial letter, A to Z.
 */
public class BreedNameComparator implements Comparator<PetKindBean.ResultBean.BreedListBean> {

    @Override
    public int compare(PetKindBean.ResultBean.BreedListBean o1, PetKindBean.ResultBean.BreedListBean o2) {
        return o1.getInitials().compareTo(o2.getInitials());
    }
}
