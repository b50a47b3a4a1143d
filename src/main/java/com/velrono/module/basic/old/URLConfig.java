/*
 * Holds the app's server endpoint paths, lookup codes and key strings as static fields of one
 * final class, plus a few helpers that join those paths onto host values inherited from
 * URLCommonConfig. Endpoint fields come in two forms: full paths starting with "/rc/" and relative
 * ones such as "synth/..." that the shown helpers place after HOME_URL. The four embedded JSON
 * arrays link subjects, grade-and-term entries, textbook editions and volumes through parent_ids,
 * where an entry such as "800000_102000_103001" joins a school-level code, a subject constant_id
 * and an edition constant_id with underscores. SC_IP is shared mutable state: changeSc replaces
 * it, and getScIp, formatBookInfo and getBookSearchUrl read it on each call. UPDTA_APP_URL,
 * H5DOCUMENT and DOWNLOAD_APP_URL are fixed once, when the class loads.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.utils.MD5;

import java.io.File;
import java.util.UUID;

/**
 * url地址
 */
public final class URLConfig extends URLCommonConfig {

	/**
	 * 中学
	 */
	public static final String MIDDLE_SCHOOL_CODE = "800001";
	/**
	 * 高中
	 */
	public static final String SENIOR_SCHOOL_CODE = "800002";
	/**
     * 小学
     */
	public static final String PRIMARY_SCHOOL_CODE = "800000";

	// 年级、学期
	public static final String GRADE_NORMAL = "-1";
	/**
	 * 一年级
	 */
	public static final String GRADE_ONE = "900000";
	/**
     * 上学期
     */
	public static final String VOLUME_ONE = "101000";
	/**
	 * 二年级
	 */
	public static final String GRADE_TWO = "900001";
	/**
	 * 下学期
	 */
	public static final String VOLUME_TWO = "101001";
	/**
	 * 三年级
	 */
	public static final String GRADE_THREE = "900002";
	/**
	 * 四年级
	 */
	public static final String GRADE_FOUR = "900003";
	/**
	 * 五年级
	 */
	public static final String GRADE_FIVE = "900004";
	/**
	 * 六年级
	 */
	public static final String GRADE_SIX = "900005";
	/**
	 * 七年级
	 */
	public static final String GRADE_SEVEN = "900006";
	/**
	 * 八年级
	 */
	public static final String GRADE_EIGHT = "900007";
	/**
	 * 九年级
	 */
	public static final String GRADE_NINE = "900008";
	/**
	 * 十年级
	 */
	public static final String GRADE_TEN = "900009";
	/**
	 * 十一年级
	 */
	public static final String GRADE_ELEVEN = "900010";
	/**
	 * 十二年级
	 */
	public static final String GRADE_TWELVE = "900011";
    /**
     * 成语、诗词、古文、 历史、音乐、民俗、戏曲、书画
     */
	public static final String[] QUESTION_TYPES = new String[] { "成语",
			"诗词", "古文", "历史", "音乐", "民俗", "戏曲", "书画" };
    /**
     * 汉族,蒙古族,回族,藏族,维吾尔族,苗族,彝族,壮族,布依族,朝鲜族,满族,侗族
     * ,瑶族,白族,土家族,哈尼族,哈萨克族,傣族,黎族,傈僳族,佤族,畲族,高山族,拉祜族
     * ,水族,东乡族,纳西族,景颇族,柯尔克孜族,土族,达斡尔族,仫佬族,羌族,布朗族,撒拉族
     * ,毛难族,仡佬族,锡伯族,阿昌族,普米族,塔吉克族,怒族,乌孜别克族,俄罗斯族,鄂温克族
     * ,德昂族,保安族,裕固族,京族,塔塔尔族,独龙族,鄂伦春族,赫哲族,门巴族,珞巴族,基诺族
     * ,穿青人族,其他,外国血统中国籍人士
     */
	public static final String[] NATIONS = new String[] { "汉族", "蒙古族", "回族",
			"藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族", "满族", "侗族", "瑶族",
			"白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族",
			"拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族",
			"羌族", "布朗族", "撒拉族", "毛难族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族",
			"怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族",
			"塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族", "穿青人族", "其他",
			"外国血统中国籍人士" };
	/**
	 * 共青团员、群众
	 */
	public final static String[] POLITICALS = new String[] { "共青团员", "群众" };
	/**
	 * 难度系数
	 */
	public final static double level = 0.6;

	// <---------------------------------------涉及到的映射表Id常量----------------------------------------->
	
	/**
     * 学科列表
     */
	public static final String SUBJECT_JSONARRAY_DATA = "[{\"constant_id\":\"102000\",\"constant_value\":\"\u6570\u5b66\",\"parent_ids\":\"800000,800001,800002\"},                                  {\"constant_id\":\"102001\",\"constant_value\":\"\u8bed\u6587\",\"parent_ids\":\"800000,800001,800002\"},                                  {\"constant_id\":\"102004\",\"constant_value\":\"\u82f1\u8bed\",\"parent_ids\":\"800000,800001,800002\"},                                  {\"constant_id\":\"102008\",\"constant_value\":\"\u7269\u7406\",\"parent_ids\":\"800001,800002\"},                                  {\"constant_id\":\"102009\",\"constant_value\":\"\u751f\u7269\",\"parent_ids\":\"800001,800002\"},                                  {\"constant_id\":\"102006\",\"constant_value\":\"\u5316\u5b66\",\"parent_ids\":\"800001,800002\"},                                  {\"constant_id\":\"102007\",\"constant_value\":\"\u5730\u7406\",\"parent_ids\":\"800001,800002\"},                                  {\"constant_id\":\"102003\",\"constant_value\":\"\u5386\u53f2\",\"parent_ids\":\"800001,800002\"},                                  {\"constant_id\":\"102011\",\"constant_value\":\"\u601d\u60f3\u54c1\u5fb7\",\"parent_ids\":\"800001\"},                                  {\"constant_id\":\"102010\",\"constant_value\":\"\u79d1\u5b66\",\"parent_ids\":\"800000\"},                                  {\"constant_id\":\"102028\",\"constant_value\":\"\u9053\u5fb7\u4e0e\u6cd5\u6cbb\",\"parent_ids\":\"800000,800001\"},                                  {\"constant_id\":\"102022\",\"constant_value\":\"\u54c1\u5fb7\u4e0e\u751f\u6d3b/\u793e\u4f1a\",\"parent_ids\":\"800000\"},                                  {\"constant_id\":\"102002\",\"constant_value\":\"\u601d\u60f3\u653f\u6cbb\",\"parent_ids\":\"800002\"},                                  {\"constant_id\":\"102019\",\"constant_value\":\"\u4fe1\u606f\u6280\u672f\",\"parent_ids\":\"800000,800001\"}]";
	/**
     * 年级列表
     */
	public static final String GRADE_JSONARRAY_DATA = "[{\"constant_id\":\"900000_101001\",\"constant_value\":\"\u4e00\u5e74\u7ea7\u4e0b\u5b66\u671f\",\"parent_ids\":\"800000_102000_103001,800000_102001_103084,800000_102001_103082,800000_102001_103083,800000_102028_103084,800000_102028_103085\"},                                      {\"constant_id\":\"900001_101001\",\"constant_value\":\"\u4e8c\u5e74\u7ea7\u4e0b\u5b66\u671f\",\"parent_ids\":\"800000_102000_103001,800000_102001_103017,800000_102001_103000\"},                                      {\"constant_id\":\"900002_101001\",\"constant_value\":\"\u4e09\u5e74\u7ea7\u4e0b\u5b66\u671f\",\"parent_ids\":\"800000_102000_103002,800000_102000_103001,800000_102010_103004,800000_102010_103047,800000_102001_103001,800000_102001_103017,800000_102001_103000,800000_102004_103009,800000_102004_103013,800000_102022_103004,800000_102022_103076\"},                                      {\"constant_id\":\"900003_101001\",\"constant_value\":\"\u56db\u5e74\u7ea7\u4e0b\u5b66\u671f\",\"parent_ids\":\"800000_102000_103002,800000_102000_103001,800000_102010_103004,800000_102010_103047,800000_102001_103001,800000_102001_103017,800000_102001_103000,800000_102004_103009,800000_102004_103013,800000_102022_103004,800000_102022_103076\"},                                      {\"constant_id\":\"900004_101001\",\"constant_value\":\"\u4e94\u5e74\u7ea7\u4e0b\u5b66\u671f\",\"parent_ids\":\"800000_102000_103002,800000_102000_103001,800000_102010_103004,800000_102010_103047,800000_102019_103081,800000_102001_103001,800000_102001_103017,800000_102001_103000,800000_102004_103009,800000_102004_103013,800000_102022_103004,800000_102022_103076\"},                                      {\"constant_id\":\"900005_101001\",\"constant_value\":\"\u516d\u5e74\u7ea7\u4e0b\u5b66\u671f\",\"parent_ids\":\"800000_102000_103002,800000_102000_103001,800000_102010_103004,800000_102010_103047,800000_102019_103081,800000_102001_103001,800000_102001_103017,800000_102001_103000,800000_102004_103009,800000_102004_103013,800000_102022_103004,800000_102022_103076\"},                                      {\"constant_id\":\"900006_101001\",\"constant_value\":\"\u4e03\u5e74\u7ea7\u4e0b\u5b66\u671f\",\"parent_ids\":\"800001_102000_103001,800001_102000_103000,800001_102000_103023,800001_102009_103001,800001_102009_103002,800001_102009_103001,800001_102007_103001,800001_102007_103000,800001_102019_103081,800001_102001_103084,800001_102001_103087,800001_102001_103086,800001_102004_103001,800001_102003_103084,800001_102003_103088,800001_102028_103089,800001_102028_103084,800001_102028_103090\"},                                      {\"constant_id\":\"900007_101001\",\"constant_value\":\"\u516b\u5e74\u7ea7\u4e0b\u5b66\u671f\",\"parent_ids\":\"800001_102000_103001,800001_102000_103000,800001_102000_103023,800001_102008_103001,800001_102008_103004,800001_102009_103001,800001_102009_103002,800001_102007_103001,800001_102007_103000,800001_102019_103081,800001_102001_103001,800001_102001_103074,800001_102001_103007,800001_102004_103001,800001_102003_103001,800001_102003_103034,800001_102011_103038,800001_102011_103001,800001_102011_103072\"},                                      {\"constant_id\":\"900008_101001\",\"constant_value\":\"\u4e5d\u5e74\u7ea7\u4e0b\u5b66\u671f\",\"parent_ids\":\"800001_102000_103001,800001_102000_103000,800001_102000_103023,800001_102008_103001,800001_102008_103004,800001_102006_103001,800001_102001_103001,800001_102001_103074,800001_102001_103007,800001_102004_103001,800001_102003_103001,800001_102003_103034,800001_102011_103038,800001_102011_103001,800001_102011_103072\"}]";
	/**
     * 教材版本列表
     */
	public static final String EDITION_JSONARRAY_DATA = "[{\"constant_id\":\"103000\",\"constant_value\":\"\u6e58\u6559\u7248\",\"parent_ids\":\"800000_102001,800001_102000,800001_102007,800002_102007\"},                                  {\"constant_id\":\"103001\",\"constant_value\":\"\u4eba\u6559\u7248\",\"parent_ids\":\"800000_102000,800000_102001,800001_102000,800001_102008,800001_102009,800001_102006,800001_102011,800001_102007,800001_102001,800001_102004,800001_102003,800002_102000,800002_102008,800002_102006,800002_102009,800002_102001,800002_102003,800002_102002\"},                                  {\"constant_id\":\"103002\",\"constant_value\":\"\u82cf\u6559\u7248\",\"parent_ids\":\"800000_102000,800001_102009\"},                                  {\"constant_id\":\"103004\",\"constant_value\":\"\u6559\u79d1\u7248\",\"parent_ids\":\"800000_102010,800000_102022,800001_102008\"},                                  {\"constant_id\":\"103047\",\"constant_value\":\"\u6e58\u79d1\u7248\",\"parent_ids\":\"800000_102010\"},                                  {\"constant_id\":\"103081\",\"constant_value\":\"\u5357\u65b9\u7248\",\"parent_ids\":\"800000_102019,800001_102019\"},                                  {\"constant_id\":\"103084\",\"constant_value\":\"\u4eba\u6559\u72482016\",\"parent_ids\":\"800000_102001,800000_102028,800001_102001,800001_102003,800001_102028\"},                                  {\"constant_id\":\"103082\",\"constant_value\":\"\u8bed\u6587S\u72482016\",\"parent_ids\":\"800000_102001\"},                                  {\"constant_id\":\"103017\",\"constant_value\":\"\u8bed\u6587S\u7248\",\"parent_ids\":\"800000_102001\"},                                  {\"constant_id\":\"103083\",\"constant_value\":\"\u6e58\u6559\u72482016\",\"parent_ids\":\"800000_102001\"},                                  {\"constant_id\":\"103009\",\"constant_value\":\"\u6e58\u5c11\u7248\",\"parent_ids\":\"800000_102004\"},                                  {\"constant_id\":\"103013\",\"constant_value\":\"\u6e58\u9c81\u7248\",\"parent_ids\":\"800000_102004\"},                                  {\"constant_id\":\"103085\",\"constant_value\":\"\u6559\u79d1\u72482016\",\"parent_ids\":\"800000_102028\"},                                  {\"constant_id\":\"103076\",\"constant_value\":\"\u5180\u4eba\u7248\",\"parent_ids\":\"800000_102022\"},                                  {\"constant_id\":\"103023\",\"constant_value\":\"\u534e\u5e08\u5927\u7248\",\"parent_ids\":\"800001_102000\"},                                  {\"constant_id\":\"103087\",\"constant_value\":\"\u8bed\u6587\u72482016\",\"parent_ids\":\"800001_102001\"},                                  {\"constant_id\":\"103074\",\"constant_value\":\"\u8bed\u6587\u7248\",\"parent_ids\":\"800001_102001\"},                                  {\"constant_id\":\"103086\",\"constant_value\":\"\u5317\u5e08\u5927\u72482016\",\"parent_ids\":\"800001_102001\"},                                  {\"constant_id\":\"103007\",\"constant_value\":\"\u5317\u5e08\u5927\u7248\",\"parent_ids\":\"800001_102001\"},                                  {\"constant_id\":\"103088\",\"constant_value\":\"\u5cb3\u9e93\u72482016\",\"parent_ids\":\"800001_102003\"},                                  {\"constant_id\":\"103034\",\"constant_value\":\"\u5cb3\u9e93\u7248\",\"parent_ids\":\"800001_102003\"},                                  {\"constant_id\":\"103089\",\"constant_value\":\"\u4eba\u6c11\u72482016\",\"parent_ids\":\"800001_102028\"},                                  {\"constant_id\":\"103090\",\"constant_value\":\"\u6e58\u5e08\u5927\u72482016\",\"parent_ids\":\"800001_102028\"},                                  {\"constant_id\":\"103038\",\"constant_value\":\"\u4eba\u6c11\u7248\",\"parent_ids\":\"800001_102011\"},                                  {\"constant_id\":\"103072\",\"constant_value\":\"\u6e58\u5e08\u5927\u7248\",\"parent_ids\":\"800001_102011\"},                                  {\"constant_id\":\"103008\",\"constant_value\":\"\u8bd1\u6797\u7248\",\"parent_ids\":\"800002_102004\"}]";
	/**
     * 册别列表
     */
    public static final String PEROID_JSONARRAY_DATA = "[{\"constant_id\":\"169001\",\"constant_value\":\"\u5fc5\u4fee1\",\"parent_ids\":\",800002_102000_103001,800002_102008_103001,800002_102006_103001,800002_102009_103001,800002_102007_103000,800002_102001_103001,800002_102003_103001,800002_102002_103001\"},                                  {\"constant_id\":\"169002\",\"constant_value\":\"\u5fc5\u4fee2\",\"parent_ids\":\",800002_102000_103001,800002_102008_103001,800002_102006_103001,800002_102009_103001,800002_102007_103000,800002_102001_103001,800002_102003_103001,800002_102002_103001\"},                                  {\"constant_id\":\"169003\",\"constant_value\":\"\u5fc5\u4fee3\",\"parent_ids\":\",800002_102000_103001,800002_102009_103001,800002_102007_103000,800002_102001_103001,800002_102003_103001,800002_102002_103001\"},                                  {\"constant_id\":\"169004\",\"constant_value\":\"\u5fc5\u4fee4\",\"parent_ids\":\",800002_102000_103001,800002_102001_103001,800002_102002_103001\"},                                  {\"constant_id\":\"169005\",\"constant_value\":\"\u5fc5\u4fee5\",\"parent_ids\":\",800002_102000_103001,800002_102001_103001\"},                                  {\"constant_id\":\"169006\",\"constant_value\":\"\u9009\u4fee1\",\"parent_ids\":\",800002_102006_103001,800002_102009_103001,800002_102003_103001\"},                                  {\"constant_id\":\"169007\",\"constant_value\":\"\u9009\u4fee2\",\"parent_ids\":\",800002_102006_103001,800002_102009_103001,800002_102003_103001\"},                                  {\"constant_id\":\"169008\",\"constant_value\":\"\u9009\u4fee3\",\"parent_ids\":\",800002_102006_103001,800002_102009_103001,800002_102007_103000,800002_102003_103001,800002_102002_103001\"},                                  {\"constant_id\":\"169009\",\"constant_value\":\"\u9009\u4fee4\",\"parent_ids\":\",800002_102006_103001,800002_102003_103001\"},                                  {\"constant_id\":\"169010\",\"constant_value\":\"\u9009\u4fee5\",\"parent_ids\":\",800002_102006_103001,800002_102007_103000,800002_102002_103001\"},                                  {\"constant_id\":\"169011\",\"constant_value\":\"\u9009\u4fee6\",\"parent_ids\":\",800002_102007_103000\"},                                  {\"constant_id\":\"169017\",\"constant_value\":\"\u9009\u4fee1-1\",\"parent_ids\":\",800002_102000_103001,800002_102008_103001\"},                                  {\"constant_id\":\"169018\",\"constant_value\":\"\u9009\u4fee1-2\",\"parent_ids\":\",800002_102000_103001\"},                                  {\"constant_id\":\"169019\",\"constant_value\":\"\u9009\u4fee2-1\",\"parent_ids\":\",800002_102000_103001\"},                                  {\"constant_id\":\"169020\",\"constant_value\":\"\u9009\u4fee2-2\",\"parent_ids\":\",800002_102000_103001\"},                                  {\"constant_id\":\"169021\",\"constant_value\":\"\u9009\u4fee2-3\",\"parent_ids\":\",800002_102000_103001\"},                                  {\"constant_id\":\"169022\",\"constant_value\":\"\u9009\u4fee3-1\",\"parent_ids\":\",800002_102008_103001\"},                                  {\"constant_id\":\"169023\",\"constant_value\":\"\u9009\u4fee3-2\",\"parent_ids\":\",800002_102008_103001\"},                                  {\"constant_id\":\"169024\",\"constant_value\":\"\u9009\u4fee3-3\",\"parent_ids\":\",800002_102008_103001\"},                                  {\"constant_id\":\"169025\",\"constant_value\":\"\u9009\u4fee3-4\",\"parent_ids\":\",800002_102008_103001\"},                                  {\"constant_id\":\"169026\",\"constant_value\":\"\u9009\u4fee3-5\",\"parent_ids\":\",800002_102008_103001\"},                                  {\"constant_id\":\"169027\",\"constant_value\":\"\u9009\u4fee4-1\",\"parent_ids\":\",800002_102000_103001\"},                                  {\"constant_id\":\"169030\",\"constant_value\":\"\u9009\u4fee4-4\",\"parent_ids\":\",800002_102000_103001\"},                                  {\"constant_id\":\"169031\",\"constant_value\":\"\u9009\u4fee4-5\",\"parent_ids\":\",800002_102000_103001\"},                                  {\"constant_id\":\"169033\",\"constant_value\":\"\u9009\u4fee4-7\",\"parent_ids\":\",800002_102000_103001\"},                                  {\"constant_id\":\"169059\",\"constant_value\":\"\u6a21\u5757\u4e00\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169060\",\"constant_value\":\"\u6a21\u5757\u4e8c\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169061\",\"constant_value\":\"\u6a21\u5757\u4e09\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169062\",\"constant_value\":\"\u6a21\u5757\u56db\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169063\",\"constant_value\":\"\u6a21\u5757\u4e94\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169064\",\"constant_value\":\"\u6a21\u5757\u516d\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169065\",\"constant_value\":\"\u6a21\u5757\u4e03\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169066\",\"constant_value\":\"\u6a21\u5757\u516b\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169067\",\"constant_value\":\"\u6a21\u5757\u4e5d\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169068\",\"constant_value\":\"\u6a21\u5757\u5341\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169069\",\"constant_value\":\"\u6a21\u5757\u5341\u4e00\",\"parent_ids\":\"800002_102004_103008\"},                                  {\"constant_id\":\"169044\",\"constant_value\":\"\u9009\u4fee\u3000\u4e2d\u5916\u4f20\u8bb0\u4f5c\u54c1\u9009\u8bfb\",\"parent_ids\":\",800002_102001_103001\"},                                  {\"constant_id\":\"169045\",\"constant_value\":\"\u9009\u4fee\u3000\u5916\u56fd\u5c0f\u8bf4\u6b23\u8d4f\",\"parent_ids\":\",800002_102001_103001\"},                                  {\"constant_id\":\"169046\",\"constant_value\":\"\u9009\u4fee\u3000\u4e2d\u56fd\u53e4\u4ee3\u8bd7\u6b4c\u6563\u6587\u6b23\u8d4f\",\"parent_ids\":\",800002_102001_103001\"},                                  {\"constant_id\":\"169048\",\"constant_value\":\"\u9009\u4fee\u3000\u8bed\u8a00\u6587\u5b57\u5e94\u7528\",\"parent_ids\":\",800002_102001_103001\"},                                  {\"constant_id\":\"169050\",\"constant_value\":\"\u9009\u4fee\u3000\u4e2d\u56fd\u5c0f\u8bf4\u6b23\u8d4f\",\"parent_ids\":\",800002_102001_103001\"},                                  {\"constant_id\":\"169051\",\"constant_value\":\"\u9009\u4fee\u3000\u6587\u7ae0\u5199\u4f5c\u4e0e\u4fee\u6539\",\"parent_ids\":\",800002_102001_103001\"},                                  {\"constant_id\":\"169056\",\"constant_value\":\"\u9009\u4fee\u3000\u4e2d\u56fd\u6587\u5316\u7ecf\u5178\u7814\u8bfb\",\"parent_ids\":\",800002_102001_103001\"},                                  {\"constant_id\":\"169057\",\"constant_value\":\"\u9009\u4fee\u3000\u65b0\u95fb\u9605\u8bfb\u4e0e\u5b9e\u8df5\",\"parent_ids\":\",800002_102001_103001\"}]";

	/**
	 * A compile-time constant. Classes that read REFRESH_CODE get 100 copied into their own
	 * compiled code, so changing it here reaches them only after they are recompiled too.
	 */
	public final static int REFRESH_CODE = 100;
	
	/**
     * 获取通用key列表
     */
	public static final String GET_COMMON_KEY_LIST = "common/getConstantKeyList";
	/**
	 * 获取当前学年
	 */
	public static final String GET_CURRENT_TERM = "synth/getTermYear.json";
	/**
	 * 获取系统时间
	 */
	public static final String GET_SYSTEM_TIME = "synth/getTime.json";
	
	
    // <----------------------------------------------通用URL常量包括学期年份、质量档案类型、质量档案领域、质量档案----------------------------------------------------
	
	/**
     * 获取时间接口
     */
	public static final String GET_SERVE_TIME = "/rc/a/l/synth/getTime.json";

    /**
     * app上传日志接口
     */
    public static final String UPLOAD_LOGAN = "/rc/a/n/stufile/loganDecrypt.json";

	/**
	 * 获取学年
	 */
	public static final String GET_TERM_YEAR_LIST = "synth/getTermyearBy.json";

    /**
     * 绑定家长与学生
     */
    public static final String BINDING_RELATIONS = "user/bindingParentStu.json";

    /**
     * 解除家长与学生绑定
     */
    public static final String RELEASE_BINDING = "user/reBindingParentStu.json";

    /**
     * 获取绑定密码
     */
    public static final String GET_BINDING_PASSWORD = "user/createBindingPassWord.json";

    /**
     * 充值
     */
    public final static String PAY_ADD_RECHARGE = "pay/addRecharge.json";

    /**
     * 绑定手机号
     */
    public final static String BINDING_PHONE = "user/binding_phone";

    /**
     * 获取学生列表
     */
    public final static String GET_SUTDENT_LIST = "class/getClassSteudentList.json";

    /**
     * 查询所在班级与任课情况
     */
    public final static String GET_CLASS_LIST = "class/getClassList.json";

    /**
     * 获取班级下拉列表
     */
    public final static String GET_CLASS_LIST_TO_JOIN = "class/getDropDownClassList.json";

    /**
     * 创建加入班级
     */
    public final static String CREATE_CLASS = "class/joinClass.json";

    /**
     * 修改班级
     */
    public final static String EDIT_CLASS = "class/modifyClass.json";

    /**
     * 批量重置密码
     */
    public final static String BATCH_RESET_PASSWORD = "/rc/a/l/user/batchUpdateResetPassword.json";

    /**
     * 更换班主任
     */
    public final static String MODIFY_CLASS_TEACHER = "class/modifyClassTeacher.json";

    /**
     * 退出班级
     */
    public final static String QUIT_CLASS = "class/outClass.json";

    /**
     * 删除班级成员
     */
    public final static String REMOVE_CLASS_MEMBER = "class/removeClassUser.json";

    /**
     * 完善老用户信息
     */
    public final static String UPDATE_USER_INFO = "user/updateUserInfo.json";

    /**
     * 教师自动推荐
     */
    public static final String ADD_USER_RECOMMEND = "/rc/a/l/evaluation/addUserRecommend.json";
    /**
     * 获取左侧菜单列表
     */
    public final static String GET_LEFT_MENU_LIST = "spaceNew/getLeftMenuList.json";

    /**
     * 获取学年
     */
    public static final String GET_TERM_YEAR_BY = "/rc/a/l/synth/getTermyearBy.json";

    /**
     * 获得活动配置
     */
    public final static String GET_SYNTH_SITE_MANAGEMENT = "/rc/a/l/synth/getSynthSiteManagement.json";

    /**
     * 集体活动时间列表
     */
    public final static String GET_APPOINT_TIME_ACTIVITY_LIST = "/rc/a/l/synthActivity/getAppointTimeActivityList.json";

    /**
     * 成长档案
     */
    public final static String GET_GROWTH_RECORD = "/rc/a/l/synthActivity/getGrowthRecord.json";

    /**
     * 获取专项活动列表
     */
    public final static String GET_ACTIVITY_SPECIAL_LIST = "/rc/a/l/synthActivity/getAppActivitySpecialList.json";

    /**
     * 根据学生查询未上传档案的个别活动
     */
    public final static String GET_NOT_UPLOAD_ACTIVITY_LIST = "/rc/a/l/synthActivity/getNotUploadActivityList.json";

    /**
     * 查询集体活动对应学生列表
     */
    public final static String GET_ACTIVITY_JOIN_STUDENT_LIST = "/rc/a/l/synthActivity/getActivityJoinStudentList.json";

    /**
     * 按时间获取活动列表
     */
    public static final String GET_TIME_ACTIVITY_LIST = "/rc/a/l/synthActivity/getAppTimeActivityList.json";

    /**
     * 增加资源数
     */
    public final static String ADDRESCOUNT = "/rc/a/l/kpiApp/addRescount.json";

	// <----------------------------------------质量监测------------------------------------------>

	/**
	 * 获取类型列表
	 */
	public final static String GET_QULITY_TYPE = "synth/getSynthTypeList.json";

	/**
	 * 获得班级
	 */
	public final static String getClassMonitorList = "/rc/a/l/synth/getClassList.json";

	/**
	 * 获得学生
	 */
	public final static String getStudentMonitorList = "/rc/a/l/synth/getStudentList.json";

	/**
	 * 获得得分详情
	 */
	public final static String getScoreList = "/rc/a/l/synth/getScoreList.json";

	/**
	 * 家长评语
	 */
	public static String SET_PARENT_COMMENT = "/rc/a/l/synth/setParentComment.json";
	
	/**
	 * 家长回复查看
	 */
	public static String GET_PARENT_COMMENTS_LIST = "/rc/a/l/evaluation/getParentCommentsList.json";
	
	/**
	 * 批量审核
	 */
	public static String UPDATE_RECORD_REJECT_STATUS = "/rc/a/l/synth/updateRecordRejectStatus.json";
	/**
     * 新动态列表
     */
	public final static String GET_TOPIC_MANAGER_LIST = "/rc/a/l/topicManager/getTopicManagerList.json";
	
	

	// <----------------------------------------质量档案------------------------------------->

	/**
	 * 获得获得学生档案
	 */
	public final static String GET_SUTDENT_DOCUMENT_LIST = "synth/getStuFileAppList.json";
	/**
	 * 获取毕业档案详情
	 */
	public final static String GET_TERM_DOCUMENT_DETAIL = "synth/getNewGraduateFileDetail.json";
	/**
	 * 教师认证注册
	 */
	public final static String SUBMIT_TEACHER_DEVELOPMENT_IDENTIFY = "user/teacherCertification.json";
	/**
	 * 打回档案
	 */
	public static final int REJECTION_DOCUMENT = 0X1;
	/**
	 * 打回档案项目
	 */
	public static final int REJECTION_DOCUMENT_ITEMS = 0X2;
	// 删除打回档案项目
	public static final int CANCEL_REJECTION_DOCUMENT_ITEMS = 0X3;
	// 查看打回档案项目
	public static final int VIEW_REJECTION_DETAILS = 0X4;
	// 获取规范上传档案列表
	public final static String GET_STU_FILE_APPLIST = "/rc/a/l/synth/getStuFileAppList.json";
	// 获取档案id
	public final static String GET_SYNTH_STU_FILE_ID = "/rc/a/l/synth/getSynthStufileId.json";
	// 获取档案状态
	public final static String GET_STU_FILE_STATUS = "/rc/a/l/evaluation/getStufileStatus.json";
	// 保存自我陈述
	public final static String SAVE_SELF_STATMENT = "synth/modifyGraduateFileSelfStatement.json";
	// 保存学生个人信息
	public final static String UPDATE_GRADUATE_STUDENT_PERSONAL_DATA = "synth/modifyGraduateFileBasicInfo.json";
	// 提交档案
	public final static String SAVE_DOCUMENT_STATEMENT = "synth/modifyStufileStatus.json";
	// 获取版本
	public final static String GET_SYNTH_VERSION = "/rc/a/l/synth/getSynthVersion.json";
	
	// 接口地址
	public static final String UPLOAD_FILE_QUALITY_RECORD = "/rc/v1/common/common_syn_upload";// 上传档案文件
	/**
	 * This is a relative path, unlike the "/rc/v1/" path above it. formatUploadUrl(File) builds
	 * GetUrl() + HOME_URL + this value and then appends "?file_name=" and the generated name.
	 */
	public static final String UPLOAD_FILE_QUALITY_ADD_RECORD = "common/common_filepre_upload";// 预上传文件

	// ---------------------------教师认证
	public static final String STUDENT_MESSAGE_CODE = "130001";// 学生注册
	/**
	 * This holds the same "130001" as STUDENT_MESSAGE_CODE and REGISTER_MESSAGE_CODE, so an equals
	 * check against any one of the three also matches the other two. The same holds for the three
	 * "130002" fields below.
	 */
	public static final String TEACHER_MESSAGE_CODE = "130001";// 教师注册
	/**
	 * The ADMIN and SYS codes are distinct values, 158002 and 158001. Unlike the 1300xx group,
	 * equals can tell them apart.
	 */
	public static final String ADMIN_MESSAGE_CODE = "158002";// 云校管理员
	public static final String SYS_MESSAGE_CODE = "158001";// 云校系统消息
	public static final String TEACHER_REMESSAGE_CODE = "130002";// 提交认证教师
	public static final String FIND_PASSWORD_REMESSAGE_CODE = "130002";// 重置密码
	public static final String FIND_PASSWORD_SHORT_MESSAGE_CODE = "130002";// 重置短信密码
	public static final String REGISTER_MESSAGE_CODE = "130001";
	/**
	 * "130003" is the only 1300xx value held by a single constant in this group.
	 */
	public static final String USER_SHORT_MESSAGE_CODE = "130003";
	/**
	 * Message state codes are kept as Strings like the other codes here, so a numeric status must
	 * be turned into text before equals can match it.
	 */
	public static final String ALREAD_REED_CODE = "135005";// 消息已查看
	public static final String NOTALREAD_REED_CODE = "135001";// 消息未查看
	public static final String NOTALREAD_SUBMIT = "135006";// 未已提交
	/**
	 * A relative upload path with no "/rc/" prefix of its own, and no placeholder to fill.
	 */
	public final static String UPLOAD_TEACHER_RECOGNITION_PHOTO = "common/upload_file_qcloud_tr";
	/**
	 * This holds a lowercase key name, not a path, and none of the helpers below joins it onto a
	 * host. CLASS_TEAHER_STATUS, TEACHER_STATUS_IDENTIFY and DO_NOT_REMIND_JOIN_NO_SCHOOL follow
	 * the same pattern.
	 */
	public static final String CITY_NAME = "learning_view_city_name";
	/**
	 * The three teacherRecognition paths are relative, like UPLOAD_FILE_QUALITY_ADD_RECORD, and
	 * carry no "/rc/" prefix of their own.
	 */
	public static final String CHECKTEACHER_NO = "teacherRecognition/checkTeacherNoOrIdCard.json";
	public static final String ADD_TEACHER_RECOGNITION = "teacherRecognition/addTeacherRecognition.json";
	public static final String TEACHER_RECOGNITION = "teacherRecognition/getTeacherRecognition.json";
	/**
	 * This is the same upload path that SHARE_FILE_UPLOAD contains, but relative and without the
	 * "/bookuser/%s" tail, so no formatting step applies to it.
	 */
	public static final String UPLOAD_WORk_IMAGE_PHOTO = "common/upload_file_qcloud_folder";
	/**
	 * A key string in the same form as CITY_NAME. Any comparison sees its text, not the field
	 * name, so editing the string changes behaviour while renaming the field does not.
	 */
	public static final String CLASS_TEAHER_STATUS = "class_teacher_status";

	/**
	 * 教师状态认证(未认证：185001 认证中：185002 已认证：185003 认证失败：185004)
	 */
	public static final String TEACHER_STATUS_AUTHENTICATION = "185002";
	/**
	 * The four status codes are distinct Strings from 185001 to 185004, so a status read back as
	 * text matches at most one of them by equals.
	 */
	public static final String TEACHER_STATUS_NOT_AUTHENTICATION = "185001";
	public static final String TEACHER_STATUS_SUCCESS_AUTHENTICATION = "185003";
	public static final String TEACHER_STATUS_FAILED_AUTHENTICATION = "185004";

	/**
	 * Another key string, not an endpoint. Its value is unrelated to the 18500x status codes
	 * above.
	 */
	public final static String TEACHER_STATUS_IDENTIFY = "teacher_identify_status";

	/**
	 * 是否提醒加入学校
	 */
	public final static String DO_NOT_REMIND_JOIN_NO_SCHOOL = "do_not__remind_join_no_school";

	/**
	 * A code held as a String, like the school and grade codes, so matches need String.equals on
	 * the exact digits.
	 */
	public static final String MAIN_TEACHING_MATERIAL = "116000";

	/**
	 * 湖南省份id
	 */
	public static final String PROVINCE_ID_HUNAN = "0043";

	/**
	 * 出版物列表
	 */
	public static final String GET_PUBLICATION = "publication/getList.json";

	/**
	 * 分享次数
	 */
	public final static String ADDSHARECOUNT = "/rc/a/l/kpiApp/addSharecount.json";

	/**
	 * 获取通知列表
	 */
	public final static String GET_NOTICE_LIST = "/rc/a/l/synth/getNoticeList.json";

	/**
	 * 获取通知详情
	 */
	public static final String GET_NOTICE_DETAIL = "/rc/a/l/synth/getNewsDetail.json";
	
	

	// <---------------------------------------APP获取和家长版通用----------------------------------------->

	// 获取几类消息数
	public static final String GET_NO_READ_MESSAGE_COUNT = "/rc/v1/message/getNoReadMessageCount";

	// 获取消息列表
	public static final String GET_MESSAGE_URL = "message/get_message_list";

	// 获取用户基础数据
	public static final String GET_USER_INFO_WITH_USER_ID = "/rc/v1/user/get_user_info";

	// 消息
	// 获取云校消息
	public static final String GET_UNREAD_MESSAGE = "synth/getSynthDynamicList.json";
	/**
	 * UPDATE_MESSAGE_URL and UPDATE_MESSAGE_STATUS below hold the identical path
	 * "message/update_message_status", so either name reaches the same endpoint.
	 */
	public static final String UPDATE_MESSAGE_URL = "message/update_message_status";

	// 消息已读状态变更接口
	public static final String UPDATE_MESSAGE_STATUS = "message/update_message_status";

	// 删除消息接口
	public static final String DELETE_MESSAGE_URL = "message/delete_message";

	/**
	 * An absolute "/rc/v1/" path, unlike the relative message paths just above. GET_SMS_CODE_SYNTH
	 * on the next line differs from it only by the "_synth" suffix.
	 */
	public static final String GET_SMS_CODE = "/rc/v1/user/get_sms_code";  //PC短信验证码
	public static final String GET_SMS_CODE_SYNTH = "/rc/v1/user/get_sms_code_synth";  //云校模块用的短信验证码
	//获取评价类型列表
	public final static String GET_EVALUATION_TYPE_LIST = "/rc/a/l/evaluation/getEvaluationTypeList.json";

	/**
	 * Declared without final, like the other plain public static String fields in this class. Any
	 * code can reassign it at run time, and every later read sees the new path.
	 */
	public static String GET_NEW_TOPIC_MANAGER = "/rc/a/l/topicManager/getNewTopicManager.json";

	// <---------------------------------------评价类型----------------------------------------->
	public static final int TERMINAL_OR_GRADUATE_EVALUATION = 209007;
	/**
	 * The evaluation type codes run as consecutive ints from 209007 to 209014. As compile-time int
	 * constants they can serve as switch case labels and are compared with ==, unlike the String
	 * codes elsewhere in this class.
	 */
	public static final int SELF_EVALUATION = 209008;
	public static final int EVALUATION_RESULTS = 209009;
	public static final int ACADEMIC_ACHIEVEMENT_MIDTERM = 209010;
	public static final int ACADEMIC_ACHIEVEMENT_TERMINAL = 209011;
	public static final int LATERAL_PERFORMANCE = 209012;
	public static final int ACADEMIC_ACHIEVEMENT = 209013;
	public static final int PARENT_COMMENTS = 209014;

	// <---------------------------------------用户类型----------------------------------------->
	public static final String STUDENT_TYPE_ID = "600003";
	/**
	 * User type ids 600003 to 600007 are Strings. A type received as a number must be converted,
	 * for example with String.valueOf, before equals can match it.
	 */
	public static final String TEACHER_TYPE_ID = "600004";
	public static final String PARENT_TYPE_ID = "600005";
	public static final String ORG_TYPE_ID = "600006";
	public static final String SCAN_TYPE_ID = "600007";

	/**
	 * APP_STUDENT_CODE, COLLECT_TYPE1_ID and SINOLOGY_CONTEST_ID are plain code Strings.
	 * SINOLOGY_CONTEST_ID is the text "2017", not a number, so it equals only that exact String.
	 */
	public static final String APP_STUDENT_CODE = "141004";
	public static final String COLLECT_TYPE1_ID = "0";
	public static final String SINOLOGY_CONTEST_ID = "2017";
	/**
	 * A key string rather than a path, in the same lowercase underscore form as CITY_NAME.
	 */
	public static final String LEARNING_DATA_LASE_SEE_SUBJECT_ID = "learning_data_last_see_subject_id";

	// 时间段的起止时刻后缀
	public static final String START_TIME_SECONDS = " 00时00分00秒";
	/**
	 * Both suffixes start with a space so they can be appended straight to a date text. A date "D"
	 * gives "D 00时00分00秒" with START_TIME_SECONDS and "D 23时59分59秒" with this one, spanning the
	 * whole day.
	 */
	public static final String END_TIME_SECONDS = " 23时59分59秒";

	// <---------------------------------------其他接口----------------------------------------->
	public static final String ADDINLETFLAG = "/rc/a/l/kpiApp/addInletflag.json";
	/**
	 * The fields from here to USER_LOGIN_APP mix full paths starting with "/rc/" and relative ones
	 * such as "synth/..." or "class/...". A caller has to know which form a field uses before
	 * joining it to a base URL.
	 */
	public static final String ADD_ALL_EVALUATION_TYPE = "/rc/a/l/evaluation/addAllEvaluationType.json";
	public static final String ADD_APPEAL = "/rc/a/l/reportAccusation/addAppeal.json";
	public static final String ADD_COMPREHENSIVE_REVIEW_REPORT = "/rc/a/l/reportAccusation/addReportAccusation.json";
	/**
	 * ADD_DAILY_RECORD and ADD_DAILY_RECORD_FOR_APP differ only by the "App" suffix, so they name
	 * separate endpoints.
	 */
	public static final String ADD_DAILY_RECORD = "synth/uploadDailyRecord.json";
	public static final String ADD_DAILY_RECORD_FOR_APP = "synth/uploadDailyRecordApp.json";
	public static final String ADD_EVALUATION_SCORE = "/rc/a/l/evaluation/addEvaluationScore.json";
	/**
	 * There are two feedback endpoints in different forms: this relative one and the full
	 * "/rc/a/l/kpiApp/" path on the next line.
	 */
	public static final String ADD_FEED_BACK = "feedback/add-feedback.json";
	public static final String ADD_FEED_BACK_NEW = "/rc/a/l/kpiApp/addFeedbackApp.json";
	public static final String ADD_JUDGE = "/rc/a/l/reportAccusation/addJudge.json";
	public static final String ADD_OR_EDIT_TEACHING_SUBJECT = "class/addOrModifyTeacherSubject.json";
	public static final String ADD_OR_REMOVE_COMMENT = "synth/addOrRemoveDiscussion.json";
	public static final String ADD_OR_REMOVE_RECORD_SUPPORT = "synth/addOrRemoveSupport.json";
	public static final String ADD_RANK_SUPPORT = "/rc/a/l/synthStatistics/addRankingssupport.json";
	public static final String ADD_RECORD_TO_DOCUMENT = "synth/addOrRemoveAppDailyRecord.json";
	public static final String ADD_SCAN_RECORD_COUNT = "resource/addQrcodeScanCount.json";
	public static final String ADD_TERM_SCORE_FEEDBACK = "/rc/a/l/synth/addTermscoreFeedback.json";
	public static final String ADD_USER_LOGIN_LOG = "behavior/addUserLoginLog.json";
	public static final String DELETE_RECORD = "synth/deleteStuDailyRecord.json";
	public static final String DELETE_TEACHING_SUBJECT = "class/removeTeacherSubject.json";
	/**
	 * This names the same endpoint as GET_UNREAD_MESSAGE ("synth/getSynthDynamicList.json"), but
	 * in full "/rc/a/l/" form.
	 */
	public static final String GETSYNTHDYNAMICLIST = "/rc/a/l/synth/getSynthDynamicList.json";
	public static final String GET_ACTIVITY_FIELD_DETAILS = "/rc/a/l/synthActivity/getActivityFieldDetails.json";
	public static final String GET_ACTIVITY_FIELD_LIST = "/rc/a/l/synthActivity/getActivityFieldList.json";
	public static final String GET_CLASS_DETAIL = "class/getClassDetail.json";
	public static final String GET_CLASS_RANK_LIST = "/rc/a/l/synthStatistics/getRankingsUserList.json";
	public static final String GET_CLASS_STUFILE_STATUS = "/rc/a/l/evaluation/getClassStufileStatus.json";
	public static final String GET_DAILY_RECORD = "synth/getDailyRecordList.json";
	public static final String GET_DAILY_RECORD_COUNT = "/rc/a/l/synth/getDailyRecordCount.json";
	public static final String GET_EVALUATION_CRITERION_STATUS = "evaluation/getEvaluationCriterionStatus.json";
	public static final String GET_EVALUATION_QUOTA_COUNT = "/rc/a/l/evaluation/getEvaluation.json";
	/**
	 * GET_EVALUATION_AND_RESULT_LIST further down holds this exact path too.
	 */
	public static final String GET_EVALUATION_RESULT_LIST = "/rc/a/l/evaluation/getEvaluationResultList.json";
	public static final String GET_EVALUATION_REVIEW_LIST = "/rc/a/l/evaluation/getEvaluationReviewList.json";
	public static final String GET_EVALUATION_STUDENT_HOME = "/rc/a/l/evaluation/getEvaluationStudentHome.json";
	public static final String GET_EVALUATION_TEACHER_HOME = "/rc/a/l/evaluation/getEvaluationTeacherHome.json";
	public static final String GET_INVERSE_EVALUATION_RESULT_LIST = "/rc/a/l/evaluation/getInverseEvaluationResultList.json";
	public static final String GET_IS_WAIT = "/rc/a/l/reportAccusation/getIsWait.json";
	/**
	 * This is the only path in this group under "/rc/a/p/" rather than "/rc/a/l/".
	 */
	public static final String GET_LIST_BY_VERSION = "/rc/a/p/appversion/getListByVersion.json";
	public static final String GET_NEW_DAILY_RECORD_COUNT = "synth/getNewDailyRecordCount.json";
	public static final String GET_NO_RELEASE_DAILY_RECORD = "/rc/a/l/synth/getNoReleaseDailyrecord.json";
	public static final String GET_RECOMMEND_TEACHER_LIST = "/rc/a/l/evaluation/getTeaRecommendList.json";
	public static final String GET_RECORD_DETAIL = "synth/getDailyRecordDetail.json";
	public static final String GET_RECORD_TOPIC_MANAGER = "/rc/a/l/topicManager/getRecordTopicManager.json";
	public static final String GET_REPORT_ACCUSATION_DETAIL = "/rc/a/l/reportAccusation/getReportAccusationDetail.json";
	public static final String GET_REPORT_ACCUSATION_LIST = "/rc/a/l/reportAccusation/getReportAccusationList.json";
	public static final String GET_SELECT_DAILY_RECORD_LIST = "synth/getSelectDailyRecordList.json";
	public static final String GET_STATISTICS_TERM_SCORE_LIST = "/rc/a/l/synthActivity/getStatisticsTermScoreList.json";
	public static final String GET_SYNTH_DAILY_AND_TYPE_IS_SCORE_LIST = "/rc/a/l/evaluation/getSynthDailyAndTypeIsScoreList.json";
	public static final String GET_SYNTH_DAILY_AND_TYPE_SCORE_LIST = "/rc/a/l/evaluation/getSynthDailyAndTypeScoreList.json";
	/**
	 * GET_SYNTH_EVALUATION_SHAOYANG below holds this same path in a non-final field, so
	 * reassigning that field leaves this constant unchanged.
	 */
	public static final String GET_SYNTH_EVALUATION = "/rc/a/l/evaluation/getSynthEvaluation.json";
	public static final String GET_SYNTH_STATISTICS_CLASS = "/rc/a/l/synthStatistics/getSynthStatisticsClass.json";
	public static final String GET_SYNTH_STATISTICS_USER_LIST = "/rc/a/l/synthStatistics/getSynthStatisticsUserList.json";
	public static final String GET_TEACHER_AVERAGE_SCORE = "/rc/a/l/evaluation/getAverageScoreList.json";
	public static final String GET_TEACHER_EVALUATION_RESULT_LIST = "/rc/a/l/evaluation/getTeacherEvaluationResultList.json";
	public static final String GET_TOPIC_DAILY_RECORD_LIST = "/rc/a/l/synth/getTopicDailyRecordList.json";
	public static final String GET_TOPIC_MANAGER = "/rc/a/l/topicManager/getTopicManager.json";
	public static final String GET_USER_DAILY_RECORD_COUNT = "/rc/a/l/synth/getUserDailyRecordCount.json";
	public static final String IS_RECOMMENDED_TEACHER = "/rc/a/l/evaluation/isTeacheComment.json";
	public static final String MODIFY_ACTIVITY_FIELD_STATUS = "/rc/a/l/synthActivity/modifyActivityFieldStatus.json";
	public static final String MODIFY_EVALUATION_RESULT = "/rc/a/l/evaluation/modifyEvaluationResult.json";
	public static final String MODIFY_EVALUATION_RESULT_STATUS = "/rc/a/l/evaluation/modifyEvaluationResultStatus.json";
	public static final String MODIFY_GRADUATE_FILE_COMMENT = "synth/modifyGraduateFileComment.json";
	public static final String MODIFY_PARTICIPATE_STATUS = "/rc/a/l/synthActivity/modifyParticipateStatus.json";
	public static final String MODIFY_RANK_RESULT = "/rc/a/l/evaluation/modifyRankResult.json";
	public static final String MODIFY_RECOMMEND_IS_READ = "/rc/a/l/evaluation/modifyRecommendIsRead.json";
	public static final String REMOVE_EVALUATION_SCORE = "/rc/a/l/evaluation/removeEvaluationScore.json";
	public static final String RESERVE_ACTIVITY = "/rc/a/l/synthActivity/addSynthActivityfieldUser.json";
	/**
	 * This is the last field of the final String block. Every literal-initialised static final
	 * String above is inlined into the code of the classes that read it, unlike the non-final
	 * fields that follow.
	 */
	public static final String USER_LOGIN_APP = "/rc/a/l/learningView/userLoginApp.json";

	/**
	 * From here to GET_STUDENT_EVALUATION_DETAIL the fields are not final. They are read at run
	 * time rather than inlined, and they can be replaced while the app runs.
	 */
	public static String GET_SUBJECTS_LIST = "/rc/a/l/class/getSubjectList.json";
	public static String ADD_BATCH_TEACHER_SUBJECTS = "/rc/a/l/class/addBatchTeacherSubject.json";
	public static String GET_SET_TIME_ORG = "/rc/a/l/evaluation/getSetTimeOrg.json";
	public static String GET_SYNTH_EVALUATION_SHAOYANG = "/rc/a/l/evaluation/getSynthEvaluation.json";
	/**
	 * GET_NEW_TERM_YEAR_LIST and GET_TERM_YEAR_LISTS are two different full paths.
	 * GET_TERM_YEAR_LIST above, without the trailing S, is the relative
	 * "synth/getTermyearBy.json", which is another endpoint again.
	 */
	public static String GET_NEW_TERM_YEAR_LIST = "/rc/a/l/synth/getNewTermYearList.json";
	public static String GET_TERM_YEAR_LISTS = "/rc/a/l/synth/getTermYearList.json";
	public static String GET_SYNTH_EVALUATION_MANAGEMENT = "/rc/a/l/evaluation/getSynthEvaluationManagement.json";
	public static String GET_APPRAISER_LIST = "/rc/a/l/evaluation/getAppraiserList.json";
	public static String ADD_OR_MODIFY_APPRAISER = "/rc/a/l/evaluation/addOrModifyAppraiser.json";
	public static String CHECK_STU_FILE = "/rc/a/l/synth/checkStufile.json";
	public static String GET_REWARD_PUNISHMENT_RECORD_LIST = "/rc/a/l/synth/getRewardPunishmentRecordList.json";
	/**
	 * The path ends in removeTeaDailyRecord.json, and it is this path, not the field name, that
	 * decides which endpoint is called.
	 */
	public static String REMOVE_REWARD_PUNISHMENT_RECORD = "/rc/a/l/synth/removeTeaDailyRecord.json";
	public static String GET_UPLOADED_STUDENT_LIST = "/rc/a/l/synth/getUploadedStudentList.json";
	public static String GET_REWARD_PUNISHMENT_STUDENT_LIST = "/rc/a/l/synth/getRewardPunishmentStudentList.json";
	public static String UPLOAD_TEACHER_DAILY_RECORD_APP = "/rc/a/l/synth/uploadTeaDailyRecordApp.json";
	public static String GET_STU_FILE_RECORDS_LIST = "/rc/a/l/synth//getStufileRecordsList.json";
	public static String GET_CLASS_EVALUATION_LIST = "/rc/a/l/evaluation/getClassEvaluationList.json";
	/**
	 * This is the same path as GET_EVALUATION_RESULT_LIST in the final block, but this copy can be
	 * reassigned independently.
	 */
	public static String GET_EVALUATION_AND_RESULT_LIST = "/rc/a/l/evaluation/getEvaluationResultList.json";
	public static String GET_USER_EVALUATION_RESULT_LIST = "/rc/a/l/evaluation/getUserEvaluationResultList.json";
	public static String GET_MY_USER_EVALUATION_LIST = "/rc/a/l/evaluation/getMyUserEvaluationList.json";
	public static String GET_CLASS_RANGVERTEILUNG = "/rc/a/l/evaluation/getClassRangVerteilung.json";
	public static String GET_USER_EVALUATION_LIST = "/rc/a/l/evaluation/getUserEvaluationList.json";
	public static String GET_MY_OBSERVATION_POINT_LIST = "/rc/a/l/evaluation/getMyXtypeList.json";
	public static String GET_COMMENTS_DETAILS = "/rc/a/l/evaluation/getCommentsDetails.json";
	public static String ADD_COMMENTS_TEMPLATE = "/rc/a/l/evaluation/addCommentsTemplate.json";
	public static String GET_COMMENTS_LIST = "/rc/a/l/evaluation/getCommentsList.json";
	public static String UPLOAD_HISTORY_DAILY_RECORD = "/rc/a/l/synth/uploadHistoryDailyRecord.json";
	public static String ADD_OR_REMOVE_DAILY_RECORD = "/rc/a/l/synth/addOrRemoveDailyRecord.json";
	public static String GET_SYNTH_CLASS_LIST = "/rc/a/l/evaluation/getSynthClassList.json";
	public static String GET_ADVERT_BY_LIST = "/rc/a/l/ywAdvert/getAdvertByList.json";
	public static String GET_STUDENT_EVALUATION_DETAIL = "/rc/a/l/evaluation/getStudentEvaluationDetail.json";

	// <---------------------------------------书城----------------------------------------->
	private static final String BOOK_NOTE_SHARE_URL = "/BookShare?id=%s&uid=%s";
	/**
	 * A template with two %s slots. formatBookInfo fills the book id first and the user id second,
	 * and it is the only code here that reads this private template.
	 */
	private static final String SC_BOOK_INFO = "/BookMrll/BookInfo?book_id=%s&uid=%s";
	/**
	 * Public and free of placeholders, so it can be used raw. getBookSearchUrl prefixes it with
	 * the current SC_IP.
	 */
	public static final String SC_BOOK_SERACH = "/BookMrll/Search";
	/**
	 * One %s slot at the end, which formatUploadUrl(String) fills with the given name.
	 */
	private static final String SHARE_FILE_UPLOAD = "/rc/v1/common/upload_file_qcloud_folder/bookuser/%s";

	// <---------------------------------------下载与升级----------------------------------------->
	public static long downloadID;
	/**
	 * Built once at class load from HOME_IP and HOME_URL inherited from URLCommonConfig, with
	 * "common/get_file/" appended. Later changes to those inherited fields do not reach it, though
	 * the field itself can be reassigned.
	 */
	public static String UPDTA_APP_URL = HOME_IP + HOME_URL + "common/get_file/";
	/**
	 * Fixed at class load from WEB_IP plus "/quality/fileH5". formatShareUrl, by contrast, reads
	 * WEB_IP afresh on each call.
	 */
	public static String H5DOCUMENT = WEB_IP + "/quality/fileH5";
	public static String APP_UPDATE_URL = "";
	public static double FIRST_PERCENT_OF_SWIPELISTVIEW_RIGHT_VIEW_ON_SCREEN = 0.4;
	/**
	 * The file name that ends the path in DOWNLOAD_APP_URL.
	 */
	public static String COMM_Download_NAME = "VelronoStudent.apk";
	/**
	 * COMM_Download_Path comes from URLCommonConfig. With "/Student/" added, this becomes the
	 * folder part of DOWNLOAD_APP_URL.
	 */
	public static String COMM_Download_App_PATH = COMM_Download_Path + "/Student/";
	/**
	 * COMM_Download_App_PATH and COMM_Download_NAME must stay declared above this line. Java
	 * initializes static fields in source order, and a use by simple name before the declaration
	 * does not compile. The value is built once at class load, so later assigning either part does
	 * not change it. The result is COMM_APP_Path + COMM_Download_Path +
	 * "/Student/VelronoStudent.apk".
	 */
	public static String DOWNLOAD_APP_URL = COMM_APP_Path + COMM_Download_App_PATH
			+ COMM_Download_NAME;

	/**
	 * Reads SC_IP on every call, so the result follows the most recent changeSc. formatBookInfo
	 * and getBookSearchUrl call this method rather than holding a copy of the host.
	 */
	public static String getScIp() {
		return SC_IP;
	}

	/**
	 * The host from getScIp() is joined to the template first, then String.format fills book_id
	 * with bookId and uid with the value CacheConfig.getUserId() returns. For bookId "42" the
	 * result ends in "/BookMrll/BookInfo?book_id=42&uid=" plus that id. A null bookId is written
	 * as the text "null" by %s.
	 */
	public static String formatBookInfo(String bookId) {
		return String.format(getScIp() + SC_BOOK_INFO, bookId, CacheConfig.getUserId());
	}

	/**
	 * Plain concatenation of the current SC_IP and "/BookMrll/Search", with no formatting and no
	 * user id.
	 */
	public static String getBookSearchUrl() {
		return getScIp() + SC_BOOK_SERACH;
	}

	/**
	 * GetUrl() comes from URLCommonConfig, and unlike formatUploadUrl(File) no HOME_URL is added;
	 * SHARE_FILE_UPLOAD itself starts with "/rc/v1/". The name is placed as given after
	 * "/bookuser/", without encoding, so "a.png" yields a URL ending in "/bookuser/a.png".
	 */
	public static String formatUploadUrl(String name) {
		return String.format(GetUrl() + SHARE_FILE_UPLOAD, name);
	}

	/**
	 * Builds on WEB_IP, not SC_IP, so changeSc does not affect share links. Both id and uid come
	 * from the caller rather than from CacheConfig; for example, id "7" and uid "9" give a URL
	 * ending in "/BookShare?id=7&uid=9".
	 */
	public static String formatShareUrl(String id, String uid) {
		return String.format(WEB_IP + BOOK_NOTE_SHARE_URL, id, uid);
	}

	/**
	 * Replaces the shared SC_IP for every later call of getScIp, formatBookInfo and
	 * getBookSearchUrl. Strings already built by those calls keep the old host, and WEB_IP is
	 * untouched.
	 */
	public static void changeSc(String scIp) {
		SC_IP = scIp;
	}

	/**
	 * 学期id转为上/下学期
	 */
	public static String getTermStr(String volume) {
		// The constant is the receiver of equals, so a null volume does not throw and simply falls
		// through to the default below.
		if (VOLUME_ONE.equals(volume)) {
			return "上学期";
		}
		if (VOLUME_TWO.equals(volume)) {
			return "下学期";
		}
		// Any other input, including null or a grade code such as "900000", returns a single space
		// rather than an empty result, so text concatenated around it still gets a gap.
		return " ";
	}

	/**
	 * 生成文件上传地址，文件名为 用户id与时间的MD5 + 去掉横线的UUID + 原扩展名(默认.jpg)
	 */
	public static String formatUploadUrl(File file) {
		// lastIndexOf picks the final dot, so "photo.v2.png" keeps ".png". A name with no dot
		// gives -1 and falls back to ".jpg" below, and a name such as ".hidden" gives 0, so the
		// whole name is kept as the extension.
		int dotIndex = file.getName().lastIndexOf(".");
		// The random UUID keeps two names from the same user in the same millisecond apart,
		// because the digest part alone would then repeat.
		String uuid = UUID.randomUUID().toString();
		// UUID.toString() is 36 characters in 8-4-4-4-12 groups, with hyphens at indexes 8, 13, 18
		// and 23. The five substrings skip exactly those, leaving 32 hex digits, the same result
		// as removing every "-".
		String plainUuid = uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
		// The extension is copied with its dot and original case, so "scan.PNG" gives plainUuid +
		// ".PNG".
		String fileName = dotIndex != -1 ? plainUuid + file.getName().substring(dotIndex) : plainUuid + ".jpg";
		// The final name is MD5.hexdigest of the user id, "_" and the current milliseconds,
		// followed by plainUuid and the extension. It is placed after "?file_name=" on GetUrl() +
		// HOME_URL + "common/common_filepre_upload". For user "u1" at time T the digest input is
		// "u1_T", and nothing in the query is URL-encoded.
		return GetUrl() + HOME_URL + UPLOAD_FILE_QUALITY_ADD_RECORD + "?file_name="
				+ MD5.hexdigest(CacheConfig.getUserId() + "_" + System.currentTimeMillis()) + fileName;
	}
}
