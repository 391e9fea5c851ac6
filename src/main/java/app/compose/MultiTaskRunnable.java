/*
 * Runs one of four unrelated tasks, chosen by type, with two untyped arguments whose meaning
 * depends on the type. The tasks are: placing a view at a ComposeImageView's center and rotation,
 * starting an Alipay payment and handing the result to a handler, running Creator.process, or
 * sending a startup report. Each case casts its arguments without checks, so a caller must pair
 * the right objects with the right type. The payment and startup cases block their thread.
 */
package app.compose;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.aliyun.sls.android.producer.Log;
import com.qb.report.Creator;
import com.qb.report.DeviceConfigure;
import com.qb.report.Properties;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import pay.PaymentHandler;
import org.json.JSONObject;
import common.AppCache;
import q6.HttpClient;
import t5.LogProviders;
import t5.LogSender;
import t5.Logger;
import v5.OaidCallback;
import v5.StartupTracker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
    // 0: place an image view, 1: start an Alipay payment, 2: run a Creator task, otherwise: report startup
    public final int type;
    public final Object firstArg;
    public final Object secondArg;

    public MultiTaskRunnable(final Object firstArg, final Object secondArg, final int type) {
        this.type = type;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // The default branch covers every type other than 0, 1 and 2.
        switch (this.type) {
            default: {
                final StartupTracker startupTracker = (StartupTracker)this.firstArg;
                final Context context = (Context)this.secondArg;
                Objects.requireNonNull(startupTracker);
                // Wait until the device id is available
                while (TextUtils.isEmpty(DeviceConfigure.getQID())) {
                    try {
                        Thread.sleep(200L);
                    }
                    catch (InterruptedException ignored) {}
                }
                // The latch is handed to OaidCallback. await then blocks, with no timeout, until
                // the latch is counted down, so the request below waits on the oaid lookup.
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                DeviceConfigure.get("oaid", new OaidCallback(countDownLatch));
                try {
                    countDownLatch.await();
                }
                catch (InterruptedException ignored) {}
                try {
                    final String appId = Properties.getInstance().getAppId();
                    final String qid = DeviceConfigure.getQID();
                    final HttpClient httpClient = new HttpClient();
                    final HttpClient.HttpRequest httpRequest = new HttpClient.HttpRequestImpl();
                    // The body is the JSON startup event with app id, device id and IPv6 address,
                    // turned into bytes by getBytes with the default charset.
                    httpRequest.url = startupTracker.url;
                    httpRequest.method = 1;
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("event", "startup");
                    jsonObject.put("appId", appId);
                    jsonObject.put("smDid", qid);
                    jsonObject.put("ipv6", AppCache.getIpv6Address());
                    final String requestBody = jsonObject.toString();
                    httpRequest.body = requestBody.getBytes();
                    final HttpClient.HttpResponse response = httpClient.execute(httpRequest);
                    final String responseText = response.getBody().string();
                    // The request, headers and response are logged only when the logger is
                    // enabled; a null header map logs an empty block.
                    if (Logger.instance.enabled) {
                        Logger.debug("QBAttributionClient#run: url {}", httpRequest.url);
                        final Map<String, String> headers = httpRequest.headers;
                        final StringBuilder sb = new StringBuilder();
                        if (headers != null) {
                            final Iterator<String> iterator = headers.keySet().iterator();
                            while (iterator.hasNext()) {
                                final String key = iterator.next();
                                sb.append(key).append(":").append(headers.get(key)).append("\n");
                            }
                        }
                        Logger.debug("QBAttributionClient#run: headers\n{}", sb.toString());
                        Logger.debug("QBAttributionClient#run: reqBody\n{}", requestBody);
                        Logger.debug("QBAttributionClient#run: response {}", responseText);
                    }
                    // Only the HTTP status code is reported, as the label of a cs_startup_status
                    // log entry; the response body is used just for debug logging.
                    final int code = response.code;
                    final Log log = LogSender.createLog(LogProviders.ClientFactory.INSTANCE.create(context));
                    log.putContent("action", "cs_startup_status");
                    log.putContent("label", String.valueOf(code));
                    LogSender.send(context, log);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                Creator.process((Creator)this.firstArg, (String)this.secondArg);
                break;
            }
            case 1: {
                final PaymentHandler paymentHandler = (PaymentHandler)this.firstArg;
                final String orderInfo = (String)this.secondArg;
                Intrinsics.checkNotNullParameter(paymentHandler, "this$0");
                Intrinsics.checkNotNullParameter(orderInfo, "$orderInfo");
                // payV2 blocks until the payment flow ends, so this case must run off the main
                // thread; the result map is passed back through mainHandler with what = SDK_PAY_FLAG.
                final Map<String, String> payResult = new PayTask(paymentHandler.activity).payV2(orderInfo, true);
                final Message message = new Message();
                message.what = PaymentHandler.SDK_PAY_FLAG;
                message.obj = payResult;
                paymentHandler.mainHandler.sendMessage(message);
                break;
            }
            case 0: {
                final View view = (View)this.firstArg;
                final ComposeImageView composeImageView = (ComposeImageView)this.secondArg;
                Intrinsics.checkNotNullParameter(view, "$it");
                Intrinsics.checkNotNullParameter(composeImageView, "$figureEntity");
                view.setRotation(composeImageView.getCurrentRotation());
                // Subtracting half the view's size turns the center point into a top-left
                // position. For example, center (300, 200) and a 100 by 50 view give x = 250 and y
                // = 175. Width and height are ints, so the halves round down.
                view.setX(composeImageView.getCenterX() - view.getWidth() / 2);
                view.setY(composeImageView.getCenterY() - view.getHeight() / 2);
                view.setVisibility(View.VISIBLE);
                view.requestLayout();
                break;
            }
        }
    }
}
