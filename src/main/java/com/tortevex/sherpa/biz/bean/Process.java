/*
 * Turns a pet list into groups by initial letter for a letter-headed list view. The pet data comes
 * from a Gson parse made when the object is built. splitList walks that data once against the
 * alphabet and appends each group to mListViewList.
 */
package com.tortevex.sherpa.biz.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Process {
    /**
     * Fixed lowercase alphabet; only initials matching one of these exactly, case included, can be
     * grouped.
     */
    private String[] letters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    MyCollectPetBean mPetLIst = new Gson().fromJson("json",
            MyCollectPetBean.class);
    /**
     * Never cleared, so each call to splitList appends further groups after any already present.
     */
    private List<ListItem> mListViewList = new ArrayList<>();

    // Groups the pet list into consecutive runs sharing the same initial letter
    private void splitList() {
        List<MyCollectPetBean.ResultBean.PetListBean> list = new ArrayList<>();
        int j = 0;
        for (MyCollectPetBean.ResultBean.PetListBean item : mPetLIst.getResult().getPetList()) {
            // Moves j forward until it reaches the item's letter, emitting the pending group each
            // time it leaves a letter. For initials a, a, c, "a" gets two items, then j skips b
            // and "c" gets one. j never moves back, so the input must be sorted; an earlier letter
            // pushes j past z.
            while (j < letters.length && !TextUtils.equals(item.getInitials(), letters[j])) {
                if (list.size() != 0) {
                    ListItem temp = new ListItem();
                    temp.setLetter(letters[j]);
                    temp.setGridList(list);
                    mListViewList.add(temp);
                    list = new ArrayList<>();
                }
                j++;
            }
            // When j has run off the alphabet, the item is dropped, and so is every later item.
            if (j < letters.length) {
                list.add(item);
            }
        }
        // Emits the last group, since the loop only emits a group when it moves past a letter;
        // here j is still a valid index.
        if (list.size() != 0) {
            ListItem temp = new ListItem();
            temp.setLetter(letters[j]);
            temp.setGridList(list);
            mListViewList.add(temp);
        }
    }

    class ListItem {
        private String letter;
        private List<MyCollectPetBean.ResultBean.PetListBean> mGridList;

        public List<MyCollectPetBean.ResultBean.PetListBean> getGridList() {
            return mGridList;
        }

        public String getLetter() {
            return letter;
        }

        void setGridList(List<MyCollectPetBean.ResultBean.PetListBean> mGridList) {
            this.mGridList = mGridList;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }
}
