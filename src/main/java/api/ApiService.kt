package api

import androidx.collection.ArrayMap
import app.entity.ConfigVersion
import app.entity.HomeConfig
import app.entity.PageTemplateEntity
import app.entity.PayEntity
import app.entity.PayOrderEntity
import app.entity.OrderReqEntity
import app.entity.ProductInfo
import app.entity.ResultInfo
import app.template.TemplateGroup
import app.update.VersionInfo
import bean.ConfigEntity
import bean.ImageItem
import com.qb.camera.module.home.model.bean.UserEntity
import io.reactivex.Observable
import model.FormResult
import model.ListResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 服务端接口, 路径相对于ApiClient.baseUrl
 */
interface ApiService {

    /** 首页通用配置 */
    @GET("api/config/common")
    fun getCommonConfig(): Observable<ApiResponse<HomeConfig>>

    /** 首页通用配置的版本号 */
    @GET("api/config/version")
    fun getConfigVersion(): Observable<ApiResponse<ConfigVersion>>

    /** 编辑页功能配置 */
    @GET("api/camera/config")
    fun getCameraConfig(): Observable<ApiResponse<ConfigEntity>>

    /** 编辑页功能配置的版本号 */
    @GET("api/camera/config/version")
    fun getCameraConfigVersion(): Observable<ApiResponse<ConfigVersion>>

    /** 分类下的模板, 分页 */
    @GET("api/templates")
    fun fetchTemplates(
        @Query("categoryId") categoryId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<ApiResponse<PageData<List<PageTemplateEntity>>>>

    /** 同fetchTemplates */
    @GET("api/templates")
    fun getTemplateList(
        @Query("categoryId") categoryId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<ApiResponse<PageData<List<PageTemplateEntity>>>>

    /** 合成模板分组(合成页), 参数为首页点击的模板及其分类 */
    @GET("api/compose/templates")
    fun getComposeTemplate(
        @Query("templateId") templateId: String,
        @Query("templateCategoryId") templateCategoryId: String
    ): Observable<ApiResponse<List<TemplateGroup>>>

    /** 上传图片, 返回图片地址 */
    @Multipart
    @POST("api/image/upload")
    fun uploadImage(@Part file: MultipartBody.Part): Observable<ApiResponse<ImageItem>>

    /** 按功能code处理图片(特效、抠图), 参数imageUrl、code */
    @POST("api/image/process")
    fun processImage(@Body params: ArrayMap<String, Any>): Observable<ApiResponse<ImageItem>>

    /** 会员商品(开通页、我的页) */
    @GET("api/product/vip")
    fun getVipProduct(): Observable<ApiResponse<ProductInfo>>

    /** 会员商品列表(选择支付页) */
    @GET("api/product/list")
    fun getProductList(): Observable<ApiResponse<List<ProductInfo>>>

    /** 创建支付订单 */
    @POST("api/order/create")
    fun createOrder(@Body req: OrderReqEntity): Observable<ApiResponse<PayEntity>>

    /** 已开通的订单 */
    @GET("api/order/list")
    fun getOrderList(): Observable<ApiResponse<List<PayOrderEntity>>>

    /** 取消自动续费 */
    @POST("api/order/unsubscribe")
    fun unsubscribe(): Observable<ApiResponse<ResultInfo>>

    /** 当前用户(会员状态) */
    @GET("api/user/info")
    fun getUserInfo(): Observable<ApiResponse<UserEntity>>

    /** 客服联系方式: data.app为JSON字符串 */
    @GET("api/config/contact")
    fun getContactInfo(): Observable<ApiResponse<Map<String, String>>>

    /** 检查新版本(关于我们、设置) */
    @GET("api/app/version")
    fun checkUpdate(): Observable<ApiResponse<VersionInfo>>

    /** 意见反馈, 参数contact、content、tag */
    @POST("api/feedback")
    fun submitFeedback(@Body params: ArrayMap<String, Any>): Observable<ApiResponse<Any>>

    /** 表单提交 */
    @POST("api/form")
    fun fetchForm(@Body params: ArrayMap<String, Any>): Observable<ApiResponse<FormResult>>

    /** 列表查询 */
    @GET("api/list")
    fun fetchList(): Observable<ApiResponse<ListResult>>
}
