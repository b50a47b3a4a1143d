/*
 * Holds a status object and a nested site record with banner and video lists, and moves them
 * between components as Parcelable. Each nested class writes a fixed subset of its fields in
 * writeToParcel and reads the same subset, in the same order, in a protected Parcel constructor
 * reached through its CREATOR. Object-typed fields, and the banner and video lists of
 * SiteManagementBean, are never written, so after a round trip they come back null; only
 * VideoListBean carries a list across. A Parcel holds no field names, so a reader and its writer
 * must always change together.
 */
package com.velrono.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

/**
 * Holds a response status and a site record. Both go into a parcel, and an instance rebuilt
 * through CREATOR gets both back.
 */
public class DemoVideoListBean implements Parcelable {

    /**
     * Written first and read first; its order relative to site_management is fixed by the
     * constructor and by writeToParcel.
     */
    private ResponseStatus responseStatus;
    /**
     * Assigned by setSite_management and by the parcel constructor.
     */
    private SiteManagementBean site_management;

    /**
     * Reads must mirror writeToParcel: both handle exactly two nested parcelables. Each class
     * loader is passed so the nested type can be resolved while reading.
     */
    protected DemoVideoListBean(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        site_management = in.readParcelable(SiteManagementBean.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR when unparceling; createFromParcel delegates
     * straight to the Parcel constructor.
     */
    public static final Creator<DemoVideoListBean> CREATOR = new Creator<DemoVideoListBean>() {
        @Override
        public DemoVideoListBean createFromParcel(Parcel in) {
            return new DemoVideoListBean(in);
        }

        @Override
        public DemoVideoListBean[] newArray(int size) {
            // Returns an array whose slots are all null for the caller to fill.
            return new DemoVideoListBean[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    /**
     * No check is made, and null is accepted: writeParcelable then writes a null class name, which
     * readParcelable turns back into null.
     */
    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Null when the parcel carried null here, or when no setter has run on a rebuilt instance.
     */
    public SiteManagementBean getSite_management() {
        return site_management;
    }

    public void setSite_management(SiteManagementBean site_management) {
        this.site_management = site_management;
    }

    /**
     * 0 tells Parcel that no file descriptor is written directly by this class.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the content, so the reading side can find
        // the right CREATOR through the given class loader.
        dest.writeParcelable(responseStatus, flags);
        dest.writeParcelable(site_management, flags);
    }

    /**
     * Parcels nine of its twenty-one fields: the three ints and six Strings. The ten Object fields
     * and both lists are skipped on both sides.
     */
    public static class SiteManagementBean implements Parcelable {

        private int site_management_id;
        private int org_type;
        private String province_id;
        /**
         * Typed as Object and never parceled, so a rebuilt instance has null here until a setter
         * runs.
         */
        private Object city_id;
        private Object district_id;
        private String org_name;
        private int school_id;
        private String site_name;
        private String second_domain_name;
        private String independent_domain_name;
        private String status;
        private Object remark;
        private Object create_time;
        private Object creator_id;
        private Object last_modify_time;
        private Object last_modify_by;
        private Object province_name;
        private Object city_name;
        private Object district_name;
        /**
         * Neither list is written to the parcel, so a SiteManagementBean rebuilt from one has null
         * banner_list and video_list even when the sender had entries.
         */
        private List<BannerListBean> banner_list;
        private List<VideoListBean> video_list;

        /**
         * Reads int, int, String, String, int and then four Strings, the exact sequence
         * writeToParcel emits; org_name comes before school_id in both.
         */
        protected SiteManagementBean(Parcel in) {
            site_management_id = in.readInt();
            org_type = in.readInt();
            // readString gives back null when null was written, so null strings survive the round
            // trip.
            province_id = in.readString();
            org_name = in.readString();
            school_id = in.readInt();
            site_name = in.readString();
            second_domain_name = in.readString();
            independent_domain_name = in.readString();
            status = in.readString();
        }

        /**
         * Found by readParcelable through the class name that DemoVideoListBean.writeToParcel
         * writes, then delegates to the Parcel constructor.
         */
        public static final Creator<SiteManagementBean> CREATOR = new Creator<SiteManagementBean>() {
            @Override
            public SiteManagementBean createFromParcel(Parcel in) {
                return new SiteManagementBean(in);
            }

            @Override
            public SiteManagementBean[] newArray(int size) {
                return new SiteManagementBean[size];
            }
        };

        public int getSite_management_id() {
            return site_management_id;
        }

        public void setSite_management_id(int site_management_id) {
            this.site_management_id = site_management_id;
        }

        public int getOrg_type() {
            return org_type;
        }

        public void setOrg_type(int org_type) {
            this.org_type = org_type;
        }

        /**
         * province_id is a String and is parceled, while city_id and district_id are Object and
         * are not, so only province_id survives a round trip.
         */
        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public Object getCity_id() {
            return city_id;
        }

        public void setCity_id(Object city_id) {
            this.city_id = city_id;
        }

        public Object getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(Object district_id) {
            this.district_id = district_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public String getSite_name() {
            return site_name;
        }

        public void setSite_name(String site_name) {
            this.site_name = site_name;
        }

        public String getSecond_domain_name() {
            return second_domain_name;
        }

        public void setSecond_domain_name(String second_domain_name) {
            this.second_domain_name = second_domain_name;
        }

        public String getIndependent_domain_name() {
            return independent_domain_name;
        }

        public void setIndependent_domain_name(String independent_domain_name) {
            this.independent_domain_name = independent_domain_name;
        }

        /**
         * Written last in this class's parcel, after independent_domain_name.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The Object accessors from here to getDistrict_name read fields that parceling leaves
         * null.
         */
        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public Object getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(Object creator_id) {
            this.creator_id = creator_id;
        }

        public Object getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(Object last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public Object getLast_modify_by() {
            return last_modify_by;
        }

        public void setLast_modify_by(Object last_modify_by) {
            this.last_modify_by = last_modify_by;
        }

        public Object getProvince_name() {
            return province_name;
        }

        public void setProvince_name(Object province_name) {
            this.province_name = province_name;
        }

        public Object getCity_name() {
            return city_name;
        }

        public void setCity_name(Object city_name) {
            this.city_name = city_name;
        }

        public Object getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(Object district_name) {
            this.district_name = district_name;
        }

        /**
         * Returns the held list itself, so changes the caller makes show in this bean; null after
         * unparceling.
         */
        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<BannerListBean> banner_list) {
            this.banner_list = banner_list;
        }

        /**
         * Also the held list itself, and also null on an instance rebuilt from a parcel.
         */
        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        public void setVideo_list(List<VideoListBean> video_list) {
            this.video_list = video_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must list the same fields in the same order as the Parcel constructor. Inserting a
         * writeInt before province_id here alone would make the reader take that int's slot for
         * province_id and misalign every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(site_management_id);
            dest.writeInt(org_type);
            dest.writeString(province_id);
            dest.writeString(org_name);
            dest.writeInt(school_id);
            dest.writeString(site_name);
            dest.writeString(second_domain_name);
            dest.writeString(independent_domain_name);
            dest.writeString(status);
        }

        /**
         * Parcels five of its sixteen fields: two ints, two Strings, then sort. The eleven Object
         * fields are not carried.
         */
        public static class BannerListBean implements Parcelable {

            private int site_attachinfo_id;
            /**
             * An int here but an Object in VideoListBean and ChildListBean, so the same name
             * carries different types across these classes.
             */
            private int site_management_id;
            private String type;
            private String img_url;
            /**
             * Typed as Object and left out of the parcel, like every Object field below it.
             */
            private Object link_url;
            private int sort;
            private Object video_type;
            private Object video_id;
            private Object video_time;
            private Object create_time;
            private Object creator_id;
            private Object last_modify_time;
            private Object last_modify_by;
            private Object parent_id;
            private Object video_name;
            private Object child_list;

            /**
             * Reads int, int, String, String, int, matching writeToParcel, with sort as the last
             * value.
             */
            protected BannerListBean(Parcel in) {
                site_attachinfo_id = in.readInt();
                site_management_id = in.readInt();
                type = in.readString();
                img_url = in.readString();
                sort = in.readInt();
            }

            public static final Creator<BannerListBean> CREATOR = new Creator<BannerListBean>() {
                @Override
                public BannerListBean createFromParcel(Parcel in) {
                    return new BannerListBean(in);
                }

                @Override
                public BannerListBean[] newArray(int size) {
                    return new BannerListBean[size];
                }
            };

            public int getSite_attachinfo_id() {
                return site_attachinfo_id;
            }

            public void setSite_attachinfo_id(int site_attachinfo_id) {
                this.site_attachinfo_id = site_attachinfo_id;
            }

            public int getSite_management_id() {
                return site_management_id;
            }

            public void setSite_management_id(int site_management_id) {
                this.site_management_id = site_management_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public Object getLink_url() {
                return link_url;
            }

            public void setLink_url(Object link_url) {
                this.link_url = link_url;
            }

            /**
             * Nothing in this file orders banner_list by sort; the value is only stored and
             * parceled.
             */
            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public Object getVideo_type() {
                return video_type;
            }

            public void setVideo_type(Object video_type) {
                this.video_type = video_type;
            }

            public Object getVideo_id() {
                return video_id;
            }

            public void setVideo_id(Object video_id) {
                this.video_id = video_id;
            }

            public Object getVideo_time() {
                return video_time;
            }

            public void setVideo_time(Object video_time) {
                this.video_time = video_time;
            }

            public Object getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Object create_time) {
                this.create_time = create_time;
            }

            public Object getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(Object creator_id) {
                this.creator_id = creator_id;
            }

            public Object getLast_modify_time() {
                return last_modify_time;
            }

            public void setLast_modify_time(Object last_modify_time) {
                this.last_modify_time = last_modify_time;
            }

            public Object getLast_modify_by() {
                return last_modify_by;
            }

            public void setLast_modify_by(Object last_modify_by) {
                this.last_modify_by = last_modify_by;
            }

            public Object getParent_id() {
                return parent_id;
            }

            public void setParent_id(Object parent_id) {
                this.parent_id = parent_id;
            }

            public Object getVideo_name() {
                return video_name;
            }

            public void setVideo_name(Object video_name) {
                this.video_name = video_name;
            }

            public Object getChild_list() {
                return child_list;
            }

            public void setChild_list(Object child_list) {
                this.child_list = child_list;
            }

            /**
             * 0 because only ints and Strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Any change here needs the same change, at the same position, in the constructor
             * above.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(site_attachinfo_id);
                dest.writeInt(site_management_id);
                dest.writeString(type);
                dest.writeString(img_url);
                dest.writeInt(sort);
            }
        }

        /**
         * Parcels seven scalar fields plus child_list, the only list in this file that crosses a
         * parcel; its nine Object fields stay behind.
         */
        public static class VideoListBean implements Parcelable {

            private int site_attachinfo_id;
            /**
             * site_management_id, type and img_url are Object here though BannerListBean types
             * them int and String, so none of them is parceled in this class.
             */
            private Object site_management_id;
            private Object type;
            private Object img_url;
            private Object link_url;
            private int sort;
            private String video_type;
            private String video_id;
            /**
             * An int here, while BannerListBean types video_time as Object and does not parcel it.
             */
            private int video_time;
            private Object create_time;
            private Object creator_id;
            private Object last_modify_time;
            private Object last_modify_by;
            private Object parent_id;
            private String video_name;
            private String video_remarks;
            private List<ChildListBean> child_list;

            /**
             * Reads in writeToParcel's order rather than field order: sort comes right after
             * site_attachinfo_id, and the list comes last.
             */
            protected VideoListBean(Parcel in) {
                site_attachinfo_id = in.readInt();
                sort = in.readInt();
                video_type = in.readString();
                video_id = in.readString();
                video_time = in.readInt();
                video_name = in.readString();
                video_remarks = in.readString();
                // createTypedArrayList builds each element with ChildListBean.CREATOR. A list
                // written as null reads back as null, and an empty list reads back as an empty
                // ArrayList.
                child_list = in.createTypedArrayList(ChildListBean.CREATOR);
            }

            public static final Creator<VideoListBean> CREATOR = new Creator<VideoListBean>() {
                @Override
                public VideoListBean createFromParcel(Parcel in) {
                    return new VideoListBean(in);
                }

                @Override
                public VideoListBean[] newArray(int size) {
                    return new VideoListBean[size];
                }
            };

            public int getSite_attachinfo_id() {
                return site_attachinfo_id;
            }

            public void setSite_attachinfo_id(int site_attachinfo_id) {
                this.site_attachinfo_id = site_attachinfo_id;
            }

            public Object getSite_management_id() {
                return site_management_id;
            }

            public void setSite_management_id(Object site_management_id) {
                this.site_management_id = site_management_id;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getImg_url() {
                return img_url;
            }

            public void setImg_url(Object img_url) {
                this.img_url = img_url;
            }

            public Object getLink_url() {
                return link_url;
            }

            public void setLink_url(Object link_url) {
                this.link_url = link_url;
            }

            /**
             * As in BannerListBean, sort is only stored and parceled; it is the second value
             * written.
             */
            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getVideo_type() {
                return video_type;
            }

            public void setVideo_type(String video_type) {
                this.video_type = video_type;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public int getVideo_time() {
                return video_time;
            }

            public void setVideo_time(int video_time) {
                this.video_time = video_time;
            }

            public Object getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Object create_time) {
                this.create_time = create_time;
            }

            public Object getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(Object creator_id) {
                this.creator_id = creator_id;
            }

            public Object getLast_modify_time() {
                return last_modify_time;
            }

            public void setLast_modify_time(Object last_modify_time) {
                this.last_modify_time = last_modify_time;
            }

            public Object getLast_modify_by() {
                return last_modify_by;
            }

            public void setLast_modify_by(Object last_modify_by) {
                this.last_modify_by = last_modify_by;
            }

            public Object getParent_id() {
                return parent_id;
            }

            public void setParent_id(Object parent_id) {
                this.parent_id = parent_id;
            }

            public String getVideo_name() {
                return video_name;
            }

            public void setVideo_name(String video_name) {
                this.video_name = video_name;
            }

            public String getVideo_remarks() {
                return video_remarks;
            }

            public void setVideo_remarks(String video_remarks) {
                this.video_remarks = video_remarks;
            }

            /**
             * Returns the live list, which on a rebuilt instance is whatever createTypedArrayList
             * produced, possibly null.
             */
            public List<ChildListBean> getChild_list() {
                return child_list;
            }

            public void setChild_list(List<ChildListBean> child_list) {
                this.child_list = child_list;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order here defines the wire layout: int, int, four values alternating String and
                // int as written below, then the list.
                dest.writeInt(site_attachinfo_id);
                dest.writeInt(sort);
                dest.writeString(video_type);
                dest.writeString(video_id);
                dest.writeInt(video_time);
                dest.writeString(video_name);
                dest.writeString(video_remarks);
                // writeTypedList writes the element count first, then for each element a presence
                // marker followed by that child's writeToParcel. Two children, for example, give a
                // count of 2 followed by two marked runs of seven values.
                dest.writeTypedList(child_list);
            }

            /**
             * Same seven scalars as VideoListBean in the same order, but child_list here is an
             * Object and is not parceled, so nesting stops at this level.
             */
            public static class ChildListBean implements Parcelable{

                private int site_attachinfo_id;
                private Object site_management_id;
                private Object type;
                private Object img_url;
                private Object link_url;
                private int sort;
                private String video_type;
                private String video_id;
                private int video_time;
                private Object create_time;
                private Object creator_id;
                private Object last_modify_time;
                private Object last_modify_by;
                private Object parent_id;
                private String video_name;
                private String video_remarks;
                private Object child_list;

                /**
                 * Mirrors writeToParcel below value by value; unlike VideoListBean, nothing
                 * follows video_remarks.
                 */
                protected ChildListBean(Parcel in) {
                    site_attachinfo_id = in.readInt();
                    sort = in.readInt();
                    video_type = in.readString();
                    video_id = in.readString();
                    video_time = in.readInt();
                    video_name = in.readString();
                    video_remarks = in.readString();
                }

                /**
                 * Passed to createTypedArrayList in VideoListBean's constructor, which calls it
                 * once for each present element.
                 */
                public static final Creator<ChildListBean> CREATOR = new Creator<ChildListBean>() {
                    @Override
                    public ChildListBean createFromParcel(Parcel in) {
                        return new ChildListBean(in);
                    }

                    @Override
                    public ChildListBean[] newArray(int size) {
                        return new ChildListBean[size];
                    }
                };

                public int getSite_attachinfo_id() {
                    return site_attachinfo_id;
                }

                public void setSite_attachinfo_id(int site_attachinfo_id) {
                    this.site_attachinfo_id = site_attachinfo_id;
                }

                public Object getSite_management_id() {
                    return site_management_id;
                }

                public void setSite_management_id(Object site_management_id) {
                    this.site_management_id = site_management_id;
                }

                public Object getType() {
                    return type;
                }

                public void setType(Object type) {
                    this.type = type;
                }

                public Object getImg_url() {
                    return img_url;
                }

                public void setImg_url(Object img_url) {
                    this.img_url = img_url;
                }

                public Object getLink_url() {
                    return link_url;
                }

                public void setLink_url(Object link_url) {
                    this.link_url = link_url;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public String getVideo_type() {
                    return video_type;
                }

                public void setVideo_type(String video_type) {
                    this.video_type = video_type;
                }

                public String getVideo_id() {
                    return video_id;
                }

                public void setVideo_id(String video_id) {
                    this.video_id = video_id;
                }

                public int getVideo_time() {
                    return video_time;
                }

                public void setVideo_time(int video_time) {
                    this.video_time = video_time;
                }

                public Object getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(Object create_time) {
                    this.create_time = create_time;
                }

                public Object getCreator_id() {
                    return creator_id;
                }

                public void setCreator_id(Object creator_id) {
                    this.creator_id = creator_id;
                }

                public Object getLast_modify_time() {
                    return last_modify_time;
                }

                public void setLast_modify_time(Object last_modify_time) {
                    this.last_modify_time = last_modify_time;
                }

                public Object getLast_modify_by() {
                    return last_modify_by;
                }

                public void setLast_modify_by(Object last_modify_by) {
                    this.last_modify_by = last_modify_by;
                }

                public Object getParent_id() {
                    return parent_id;
                }

                public void setParent_id(Object parent_id) {
                    this.parent_id = parent_id;
                }

                public String getVideo_name() {
                    return video_name;
                }

                public void setVideo_name(String video_name) {
                    this.video_name = video_name;
                }

                public String getVideo_remarks() {
                    return video_remarks;
                }

                public void setVideo_remarks(String video_remarks) {
                    this.video_remarks = video_remarks;
                }

                /**
                 * Typed Object and never parceled, so no level below ChildListBean is modelled or
                 * carried.
                 */
                public Object getChild_list() {
                    return child_list;
                }

                public void setChild_list(Object child_list) {
                    this.child_list = child_list;
                }

                /**
                 * 0 because none of the seven written values is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Children are written inline inside VideoListBean's parcel, one block per
                 * element, so this must stay aligned with the constructor above or each following
                 * element is misread.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(site_attachinfo_id);
                    dest.writeInt(sort);
                    dest.writeString(video_type);
                    dest.writeString(video_id);
                    dest.writeInt(video_time);
                    dest.writeString(video_name);
                    dest.writeString(video_remarks);
                }
            }
        }
    }
}
