/*
 * Parcelable response that holds a ResponseStatus and a list of AdvertListBean entries, each with
 * a title, image URLs, a link and text. Each class reads in its constructor exactly the fields
 * that its writeToParcel writes, in the same order. A field that is added or moved on only one
 * side shifts every later read onto the wrong value. Android rebuilds instances through the static
 * CREATOR fields, and advertList depends on AdvertListBean.CREATOR for its elements.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdvertBean implements Parcelable {

    /**
     * Written with writeParcelable, so its class loader has to be given on read.
     */
    private ResponseStatus responseStatus;
    private List<AdvertListBean> advertList;

    /**
     * Reads in the order that writeToParcel writes: the status first, then the typed list.
     */
    protected AdvertBean(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList, or returns null when a null list was
        // written.
        advertList =  in.createTypedArrayList(AdvertListBean.CREATOR);
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<AdvertListBean> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<AdvertListBean> advertList) {
        this.advertList = advertList;
    }

    /**
     * Android looks up this static field by name to rebuild the class from a Parcel.
     */
    public static final Creator<AdvertBean> CREATOR = new Creator<AdvertBean>() {
        @Override
        public AdvertBean createFromParcel(Parcel in) {
            return new AdvertBean(in);
        }

        @Override
        public AdvertBean[] newArray(int size) {
            return new AdvertBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus,flags);
        // writeTypedList writes the elements without their class names, so the reader must name
        // the type, as the constructor does with AdvertListBean.CREATOR.
        dest.writeTypedList(advertList);
    }

    @Override
    public int describeContents() {
        // Nothing here holds file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * One advert entry; all six fields are strings, written and read in declaration order.
     */
    public static class AdvertListBean implements Parcelable {

        private String title;
        private String img_url;
        private String small_img_url;
        private String app_img_url;
        private String link_address;
        private String contents;

        protected AdvertListBean(Parcel in) {
            // The order must match writeToParcel exactly: title, img_url, small_img_url,
            // app_img_url, link_address, contents.
            title = in.readString();
            img_url = in.readString();
            small_img_url = in.readString();
            app_img_url = in.readString();
            link_address = in.readString();
            contents = in.readString();
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getSmall_img_url() {
            return small_img_url;
        }

        public void setSmall_img_url(String small_img_url) {
            this.small_img_url = small_img_url;
        }

        public String getApp_img_url() {
            return app_img_url;
        }

        public void setApp_img_url(String app_img_url) {
            this.app_img_url = app_img_url;
        }

        public String getLink_address() {
            return link_address;
        }

        public void setLink_address(String link_address) {
            this.link_address = link_address;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public static final Creator<AdvertListBean> CREATOR = new Creator<AdvertListBean>() {
            @Override
            public AdvertListBean createFromParcel(Parcel in) {
                return new AdvertListBean(in);
            }

            @Override
            public AdvertListBean[] newArray(int size) {
                return new AdvertListBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(img_url);
            dest.writeString(small_img_url);
            dest.writeString(app_img_url);
            dest.writeString(link_address);
            dest.writeString(contents);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
