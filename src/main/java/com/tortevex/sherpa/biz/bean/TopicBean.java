/*
 * Models a topic page as nested mutable holders. The outer bean carries two long times, a flag, a
 * message and a ResultBean. That ResultBean pairs one TopicInfoBean with a list of PostListBean
 * entries, and each post carries its own list of TopicsBean tags. Every reference, from result
 * down to a post's topics, starts out null, so a reader walking the levels must check each step
 * for null. Counts are mostly ints defaulting to 0, and text fields are strings defaulting to
 * empty.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

/**
 * Same envelope shape as TermStatusBean, but its payload is a ResultBean instead of a TermBean.
 */
public class TopicBean
{

    private long       req_time    = 0;         //请求时间
    private long       res_time    = 0;         //响应时间
    private String     flag        = "";        //是否正确
    private String        msg         = "";     //说明
    private ResultBean        result      = null;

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
     * Null until setResult stores a ResultBean.
     */
    public ResultBean getResult()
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

    public void setResult(ResultBean result)
    {
        this.result = result;
    }

    /**
     * Neither field has an initializer, so a new ResultBean has a null topicInfo and a null
     * postList rather than empty values.
     */
    public static class ResultBean
    {
        private TopicInfoBean         topicInfo;
        private List<PostListBean>    postList;

        /**
         * Returns the stored list itself. An empty list and null are different results, and only
         * setPostList changes which one is held.
         */
        public List<PostListBean> getPostList()
        {
            return postList;
        }

        public TopicInfoBean getTopicInfo()
        {
            return topicInfo;
        }

        /**
         * Keeps the caller's list reference without copying it.
         */
        public void setPostList(List<PostListBean> postList)
        {
            this.postList = postList;
        }

        public void setTopicInfo(TopicInfoBean topicInfo)
        {
            this.topicInfo = topicInfo;
        }

        /**
         * One post: identifiers, pet details, text content, flag-like strings and int counters,
         * plus four image slots and one video slot. Each slot holds a plain value and a separate
         * Url field. Nothing ties a plain value to its Url, so setting img1 leaves img1Url
         * unchanged.
         */
        public static class PostListBean
        {
            private String petId           = "";
            private String video1          = "";
            private String petGender      = "";
            /**
             * followIs, collectionIs and reportIs are strings, not booleans. They start empty and
             * hold whatever value is set, so checks on them are string comparisons.
             */
            private String followIs       = "";
            /**
             * The int counters (recommend, reportNums, collectionNums, commentNums, thumbsupNums,
             * thumbsupTimes) default to 0, so a count never set reads the same as zero.
             */
            private int           recommend    = 0;
            private String img3Url         = "";
            private String content        = "";
            private String petName        = "";
            private String img2Url         = "";
            private int           reportNums   = 0;
            private String id             = "";
            private String video1Url       = "";
            private String createDate     = "";
            private String petHeadImgUrl   = "";
            private String img4            = "";
            private String img3            = "";
            private String postType       = "";
            private String collectionIs   = "";
            private String img4Url        = "";
            private String userId         = "";
            private int           collectionNums=0 ;
            private String img1Url         = "";
            private int           commentNums  = 0;
            /**
             * headFileId and petHeadImgUrl are separate fields; setting one does not update the
             * other.
             */
            private String headFileId     = "";
            private int           thumbsupNums=0 ;
            private String reportIs       = "";
            private int           thumbsupTimes=0 ;
            private String petStatus      = "";
            private String img2            = "";
            private String img1            = "";
            private String status         = "";
            /**
             * This has no initializer, so topics stays null until setTopics is called. Every other
             * field here starts as empty or 0.
             */
            private List<TopicsBean>      topics ;

            public String getCollectionIs()
            {
                return collectionIs;
            }

            public int getCollectionNums()
            {
                return collectionNums;
            }

            public int getCommentNums()
            {
                return commentNums;
            }

            public String getContent()
            {
                return content;
            }

            /**
             * The date is kept as text exactly as set; no parsing or format check happens here.
             */
            public String getCreateDate()
            {
                return createDate;
            }

            public String getFollowIs()
            {
                return followIs;
            }

            public String getHeadFileId()
            {
                return headFileId;
            }

            public String getId()
            {
                return id;
            }

            public String getImg1()
            {
                return img1;
            }

            public String getImg1Url()
            {
                return img1Url;
            }

            public String getImg2()
            {
                return img2;
            }

            public String getImg2Url()
            {
                return img2Url;
            }

            public String getImg3()
            {
                return img3;
            }

            public String getImg3Url()
            {
                return img3Url;
            }

            public String getImg4()
            {
                return img4;
            }

            public String getImg4Url()
            {
                return img4Url;
            }

            public String getPetGender()
            {
                return petGender;
            }

            public String getPetHeadImgUrl()
            {
                return petHeadImgUrl;
            }

            public String getPetId()
            {
                return petId;
            }

            public String getPetName()
            {
                return petName;
            }

            public String getPetStatus()
            {
                return petStatus;
            }

            public String getPostType()
            {
                return postType;
            }

            public int getRecommend()
            {
                return recommend;
            }

            public String getReportIs()
            {
                return reportIs;
            }

            public int getReportNums()
            {
                return reportNums;
            }

            public String getStatus()
            {
                return status;
            }

            public int getThumbsupNums()
            {
                return thumbsupNums;
            }

            public int getThumbsupTimes()
            {
                return thumbsupTimes;
            }

            /**
             * Returns the live list, or null if setTopics was never called.
             */
            public List<TopicsBean> getTopics()
            {
                return topics;
            }

            public String getUserId()
            {
                return userId;
            }

            public String getVideo1()
            {
                return video1;
            }

            public String getVideo1Url()
            {
                return video1Url;
            }


            public void setCollectionIs(String collectionIs)
            {
                this.collectionIs = collectionIs;
            }

            /**
             * Stored on its own; changing collectionNums does not update collectionIs, and the
             * reverse holds too.
             */
            public void setCollectionNums(int collectionNums)
            {
                this.collectionNums = collectionNums;
            }

            public void setCommentNums(int commentNums)
            {
                this.commentNums = commentNums;
            }

            public void setContent(String content)
            {
                this.content = content;
            }

            public void setCreateDate(String createDate)
            {
                this.createDate = createDate;
            }

            public void setFollowIs(String followIs)
            {
                this.followIs = followIs;
            }

            public void setHeadFileId(String headFileId)
            {
                this.headFileId = headFileId;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setImg1(String img1)
            {
                this.img1 = img1;
            }

            public void setImg1Url(String img1Url)
            {
                this.img1Url = img1Url;
            }

            public void setImg2(String img2)
            {
                this.img2 = img2;
            }

            public void setImg2Url(String img2Url)
            {
                this.img2Url = img2Url;
            }

            public void setImg3(String img3)
            {
                this.img3 = img3;
            }

            public void setImg3Url(String img3Url)
            {
                this.img3Url = img3Url;
            }

            public void setImg4(String img4)
            {
                this.img4 = img4;
            }

            public void setImg4Url(String img4Url)
            {
                this.img4Url = img4Url;
            }

            public void setPetGender(String petGender)
            {
                this.petGender = petGender;
            }

            public void setPetHeadImgUrl(String petHeadImgUrl)
            {
                this.petHeadImgUrl = petHeadImgUrl;
            }

            public void setPetId(String petId)
            {
                this.petId = petId;
            }

            public void setPetName(String petName)
            {
                this.petName = petName;
            }

            public void setPetStatus(String petStatus)
            {
                this.petStatus = petStatus;
            }

            public void setPostType(String postType)
            {
                this.postType = postType;
            }

            public void setRecommend(int recommend)
            {
                this.recommend = recommend;
            }

            public void setReportIs(String reportIs)
            {
                this.reportIs = reportIs;
            }

            public void setReportNums(int reportNums)
            {
                this.reportNums = reportNums;
            }

            public void setStatus(String status)
            {
                this.status = status;
            }

            /**
             * Any int is stored. Nothing keeps thumbsupNums and thumbsupTimes in step with each
             * other.
             */
            public void setThumbsupNums(int thumbsupNums)
            {
                this.thumbsupNums = thumbsupNums;
            }

            public void setThumbsupTimes(int thumbsupTimes)
            {
                this.thumbsupTimes = thumbsupTimes;
            }

            public void setTopics(List<TopicsBean> topics)
            {
                this.topics = topics;
            }

            public void setUserId(String userId)
            {
                this.userId = userId;
            }

            public void setVideo1(String video1)
            {
                this.video1 = video1;
            }

            public void setVideo1Url(String video1Url)
            {
                this.video1Url = video1Url;
            }

            /**
             * A tag attached to a post, with id, topicDec and nums all held as strings. nums here
             * is a String, while TopicInfoBean.nums is an int, so a value moved between the two
             * needs a conversion.
             */
            public static class TopicsBean
            {
                private String topicDec   = "";
                private String nums       = "";
                private String id         = "";


                public String getId()
                {
                    return id;
                }

                /**
                 * Returns the count as text. The unset value is the empty string, which
                 * Integer.parseInt rejects with NumberFormatException.
                 */
                public String getNums()
                {
                    return nums;
                }

                public String getTopicDec()
                {
                    return topicDec;
                }

                public void setId(String id)
                {
                    this.id = id;
                }

                public void setNums(String nums)
                {
                    this.nums = nums;
                }

                public void setTopicDec(String topicDec)
                {
                    this.topicDec = topicDec;
                }
            }
        }

        /**
         * The header of the topic itself: the same id and topicDec as a TopicsBean, plus an int
         * nums defaulting to 0 and an isFollow string defaulting to empty.
         */
        public static class TopicInfoBean
        {
            private String topicDec = "";
            private String id       = "";
            private int     nums     = 0;
            private String isFollow = "";


            public String getId()
            {
                return id;
            }

            /**
             * A string, not a boolean; it stays empty until setIsFollow is called.
             */
            public String getIsFollow()
            {
                return isFollow;
            }

            public int getNums()
            {
                return nums;
            }

            public String getTopicDec()
            {
                return topicDec;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setIsFollow(String isFollow)
            {
                this.isFollow = isFollow;
            }

            /**
             * Any int is accepted, negatives included. Nothing ties it to the size of postList.
             */
            public void setNums(int nums)
            {
                this.nums = nums;
            }

            public void setTopicDec(String topicDec)
            {
                this.topicDec = topicDec;
            }
        }
    }

}
