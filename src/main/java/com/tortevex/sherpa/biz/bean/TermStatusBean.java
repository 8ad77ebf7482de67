/*
 * Wraps one TermBean under result together with two long times, a flag string and a message
 * string. result stays null until setResult is called, so callers must check it before reading
 * device state.
 */
package com.tortevex.sherpa.biz.bean;

public class TermStatusBean
{

    private long         req_time = 0;         //请求时间
    private long         res_time    = 0;      //响应时间
    private String       flag        = "";         //是否正确
    private String       msg         = "";  //说明
    //终端状态

    private TermBean result      = null;



    public String getFlag()
    {
        return flag;
    }

    public String getMsg()
    {
        return msg;
    }

    public long getReq_time()
    {
        return req_time;
    }

    public long getRes_time()
    {
        return res_time;
    }

    /**
     * Returns the stored TermBean reference itself, so changes made through it alter the bean held
     * here.
     */
    public TermBean getResult()
    {
        return result;
    }

    public void setFlag(String flag)
    {
        this.flag = flag;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setReq_time(long req_time)
    {
        this.req_time = req_time;
    }

    public void setRes_time(long res_time)
    {
        this.res_time = res_time;
    }

    public void setResult(TermBean result)
    {
        this.result = result;
    }


}
