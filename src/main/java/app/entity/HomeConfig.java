/*
 * Home configuration filled from JSON. Its getters never return null: a null version gives "", a
 * null or empty upload size gives "0", and a null list gives an empty list.
 */
package app.entity;

import com.qb.camera.module.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页通用配置: 版本、图片上传大小上限(KB)、首页模块列表
 */
public class HomeConfig extends BaseEntity {
    private String version = "";
    private String imageMaxUploadSize = "0";
    private List<HomeConfigItem> homeConfig = new ArrayList<>();
    private List<HomeConfigItem> homeConfigV2 = new ArrayList<>();

    public String getVersion() {
        return version == null ? "" : version;
    }

    public String getImageMaxUploadSize() {
        // The fallback is "0", so callers can parse this string as a number without checking for
        // empty.
        return imageMaxUploadSize == null || imageMaxUploadSize.isEmpty() ? "0" : imageMaxUploadSize;
    }

    public List<HomeConfigItem> getHomeConfig() {
        // The fallback list is new on each call and is not stored, so anything added to it is
        // lost.
        return homeConfig == null ? new ArrayList<HomeConfigItem>() : homeConfig;
    }

    public List<HomeConfigItem> getHomeConfigV2() {
        return homeConfigV2 == null ? new ArrayList<HomeConfigItem>() : homeConfigV2;
    }
}
