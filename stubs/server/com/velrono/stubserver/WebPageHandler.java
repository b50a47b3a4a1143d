package com.velrono.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's web host (URLCommonConfig.WEB_IP): plain HTML pages, each with its title
 * and a short text, for the paths the app opens or shares there. They are not the real pages.
 *
 * The FAQ list (/bakActivity/questionList?questionType=) offers the controls that call the bridge
 * ShowQuestionActivity registers as "androidJsObj": each question calls
 * helperCenterListDidSelect(index) and the feedback button calls jumpToFeedbackPage(), which opens
 * the feedback screen. The customer-service entry of that screen is its own icon (img_kefu).
 */
public class WebPageHandler {

    /** A page from the request's parameters: {title, body HTML}. */
    private interface Page {
        String[] render(Request request);
    }

    private final Store store;
    private final Map<String, Page> pages = new LinkedHashMap<>();

    public WebPageHandler(Store store) {
        this.store = store;
        pages.put("/common/userAgreement", q -> page("用户协议",
                "<p>欢迎使用综合素质评价。使用本应用即表示您同意按学校的要求如实记录成长过程，并妥善保管自己的账号和密码。</p>"));
        pages.put("/common/privacyAgreement", q -> page("隐私政策",
                "<p>我们只收集完成综合素质评价所需的信息（姓名、学校、班级、成长记录），仅用于学校的评价工作，不向第三方提供。</p>"));
        pages.put("/bakActivity/questionList", this::questionList);
        pages.put("/bakActivity/helpGuideVideoHtml5", q -> page("使用指南",
                "<p>观看演示视频，了解如何上传成长记录、查看学期档案和审核学生档案。</p>"));
        pages.put("/bakActivity/invitationCard", q -> page("班级邀请",
                "<p>老师邀请你加入班级，请下载综合素质评价并登录后加入。</p>"));
        pages.put("/bakActivity/addClass", this::addClass);
        pages.put("/quality/fileH5", q -> page("综合素质档案",
                "<p>档案编号：" + esc(q.str("studentfile_id")) + "</p><p>请在应用中查看档案的详细内容。</p>"));
    }

    /** The HTML of a page path for a GET, or null for every other request. */
    String render(Request r) {
        Page page = "GET".equals(r.method) ? pages.get(r.path) : null;
        if (page == null) return null;
        String[] titleAndBody = page.render(r);
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + titleAndBody[0]
                + "</title></head>\n<body><h3>" + titleAndBody[0] + "</h3>\n" + titleAndBody[1] + "\n</body></html>\n";
    }

    private String[] questionList(Request q) {
        String[] questions = {"忘记密码怎么办？", "成长记录上传失败怎么办？", "如何查看学期档案？"};
        StringBuilder body = new StringBuilder("<ul>");
        for (int i = 0; i < questions.length; i++) {
            body.append("<li><a href=\"javascript:void(0)\" onclick=\"androidJsObj.helperCenterListDidSelect(")
                    .append(i).append(")\">").append(questions[i]).append("</a></li>");
        }
        body.append("</ul>\n<p>没有找到答案？告诉我们你遇到的问题，或点右上角的客服图标联系客服。</p>\n")
                .append("<button id=\"feedback\" onclick=\"androidJsObj.jumpToFeedbackPage()\">意见反馈</button>");
        return page("常见问题", body.toString());
    }

    private String[] addClass(Request q) {
        JsonObject row = store.classRow(q.str("class_id"));
        String name = row == null ? "" : Store.str(row, "class_name");
        return page("加入班级", "<p>老师邀请你加入班级" + esc(name) + "，请在综合素质评价中扫码或输入班级号加入。</p>");
    }

    private static String[] page(String title, String body) {
        return new String[]{title, body};
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
