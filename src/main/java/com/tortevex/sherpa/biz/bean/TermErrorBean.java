/*
 * Carries one error notice for a pet and device: two identifiers, a time string, a title, a
 * content text and a goSettings flag. The only constructor fills in all of them together, and
 * setters can change each one afterwards.
 */
package com.tortevex.sherpa.biz.bean;

public class TermErrorBean
{
    private String petId      = "";
    private String termId     = "";
    private String time       = "";
    private String title      = "";
    private String content    = "";
    private boolean goSettings = false;

    /**
     * Because this six-argument constructor is the only one, every instance gets all its values at
     * creation. The field initializers are always overwritten, null arguments included.
     */
    public TermErrorBean(String petId, String termId, String time, String title, String content, boolean goSettings)
    {
        this.petId = petId;
        this.termId = termId;
        this.time = time;
        this.title = title;
        this.content = content;
        this.goSettings = goSettings;
    }

    public String getPetId()
    {
        return petId;
    }

    public String getTermId()
    {
        return termId;
    }

    public String getTime()
    {
        return time;
    }

    public String getTitle()
    {
        return title;
    }

    public String getContent()
    {
        return content;
    }

    public boolean isGoSettings()
    {
        return goSettings;
    }

    public void setPetId(String petId)
    {
        this.petId = petId;
    }

    public void setTermId(String termId)
    {
        this.termId = termId;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setGoSettings(boolean goSettings)
    {
        this.goSettings = goSettings;
    }
}
