/*
 * Holds a findId, termId and petId triple whose equality and hash depend only on petId. Two beans
 * with the same petId but findId "a" and "b" count as equal, so a HashSet keeps only the first one
 * added.
 */
package com.tortevex.sherpa.biz.bean;

public class FindIdBean {
    private String findId = "";
    private String termId = "";
    private String petId = "";

    public FindIdBean(String findId, String termId, String petId) {
        this.findId = findId;
        this.termId = termId;
        this.petId = petId;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects of any other type fall back to Object.equals, which compares identity, so they
        // never match a FindIdBean.
        if (obj instanceof FindIdBean) {
            FindIdBean bean = (FindIdBean) obj;
            return petId.equals(bean.getPetId());
        } else
            return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals; because setPetId changes the hash, a bean's petId should not
        // be changed while the bean sits in a hash-based set or map.
        return petId == null ? 0 : petId.hashCode();
    }

    public String getFindId() {
        return findId;
    }

    public String getPetId() {
        return petId;
    }

    public String getTermId() {
        return termId;
    }

    public void setFindId(String findId) {
        this.findId = findId;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }
}
