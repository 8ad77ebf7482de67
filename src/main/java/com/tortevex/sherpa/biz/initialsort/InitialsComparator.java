package com.tortevex.sherpa.biz.initialsort;

import com.tortevex.sherpa.biz.bean.MyCollectPetBean;

import java.util.Comparator;

/**
 * Orders followed pets by their initial letter, A to Z.
 */
public class InitialsComparator implements Comparator<MyCollectPetBean.ResultBean.PetListBean> {

    @Override
    public int compare(MyCollectPetBean.ResultBean.PetListBean o1, MyCollectPetBean.ResultBean.PetListBean o2) {
        return o1.getInitials().compareTo(o2.getInitials());
    }
}
