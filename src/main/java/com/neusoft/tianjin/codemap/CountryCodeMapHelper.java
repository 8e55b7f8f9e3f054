/*
 * Holds a lazily built, process-wide lookup table from three-letter uppercase country codes to
 * Chinese country and region names. The only entry point is the static getInstance method. The
 * first call allocates a HashMap, fills it with every entry, and stores it in the static field.
 * Every later call skips the fill and returns that same map. The private constructor means no
 * instances exist, so callers read names with ordinary Map operations such as get, which yields
 * null for any code not in the table.
 */
package com.neusoft.tianjin.codemap;

import java.util.HashMap;
import java.util.Map;

/**
 * 国家代码与国家名称的对应关系辅助类
 * 
 */
public class CountryCodeMapHelper {

	/**
	 * This field stays null until the first getInstance call, then holds the single shared map for
	 * the life of the class. The only assignment is inside the null check below, so the field is
	 * never reset or replaced and the table is built at most once.
	 */
	private static Map<String, String> innerCodeMap;

	/**
	 * The constructor is private and empty so no instances are created; all state lives in the
	 * static field and is reached through getInstance.
	 */
	private CountryCodeMapHelper() {

	}

	/**
	 * 生成一个HashMap
	 * 
	 * 
	 */
	public static synchronized Map<String, String> getInstance() {
		// The method is synchronized on the class, so two threads making the first call cannot
		// both see null and each build a map. The second thread waits for the lock, then finds the
		// field already filled and skips straight to the return.
		if (null == innerCodeMap) {
			// The field is assigned before any put runs. A reader reaches the map only through
			// this locked method, which returns only after the last put, so no caller receives a
			// half-filled map.
			innerCodeMap = new HashMap<String, String>();

			// Keys are matched by exact String equality, so lookups are case-sensitive. For
			// example, get("CHN") yields the name, while get("chn") or get(" CHN") yields null.
			// The puts run in strictly ascending key order, so no put overwrites an earlier one.
			innerCodeMap.put("ABW", "阿鲁巴岛");
			innerCodeMap.put("AFG", "阿富汗");
			innerCodeMap.put("AGO", "安哥拉");
			innerCodeMap.put("AIA", "安圭拉");
			innerCodeMap.put("ALA", "奥兰群岛");
			innerCodeMap.put("ALB", "阿尔巴尼亚");
			innerCodeMap.put("AND", "安道尔");
			innerCodeMap.put("ANT", "荷属安地列斯群岛");
			innerCodeMap.put("ARE", "阿拉伯联合酋长国");
			innerCodeMap.put("ARG", "阿根廷");
			innerCodeMap.put("ARM", "亚美尼亚");
			innerCodeMap.put("ASM", "美属萨摩亚");
			innerCodeMap.put("ATA", "南极洲");
			innerCodeMap.put("ATF", "法属南部领地");
			innerCodeMap.put("ATG", "安提瓜岛与巴布达岛");
			innerCodeMap.put("AUS", "澳大利亚");
			innerCodeMap.put("AUT", "奥地利");
			innerCodeMap.put("AZE", "阿塞拜疆");
			innerCodeMap.put("BDI", "布隆迪");
			innerCodeMap.put("BEL", "比利时");
			innerCodeMap.put("BEN", "贝宁");
			innerCodeMap.put("BFA", "布基纳法索");
			innerCodeMap.put("BGD", "孟加拉国");
			innerCodeMap.put("BGR", "保加利亚");
			innerCodeMap.put("BHR", "巴林群岛");
			innerCodeMap.put("BHS", "巴哈马群岛");
			innerCodeMap.put("BIH", "波斯尼亚与黑塞哥维那");
			innerCodeMap.put("BLR", "白俄罗斯");
			innerCodeMap.put("BLZ", "伯利兹");
			innerCodeMap.put("BMU", "百慕大群岛");
			innerCodeMap.put("BOL", "玻利维亚");
			innerCodeMap.put("BRA", "巴西");
			innerCodeMap.put("BRB", "巴巴多斯岛");
			innerCodeMap.put("BRN", "文莱");
			innerCodeMap.put("BTN", "不丹");
			innerCodeMap.put("BVT", "博维特岛");
			innerCodeMap.put("BWA", "博茨瓦纳");
			innerCodeMap.put("CAF", "中非共和国");
			innerCodeMap.put("CAN", "加拿大");
			innerCodeMap.put("CCK", "科科斯群岛");
			innerCodeMap.put("CHE", "瑞士");
			innerCodeMap.put("CHL", "智利");
			innerCodeMap.put("CHN", "中国");
			innerCodeMap.put("CIV", "科特迪瓦");
			innerCodeMap.put("CMR", "喀麦隆");
			innerCodeMap.put("COD", "刚果（金）");
			innerCodeMap.put("COG", "刚果");
			innerCodeMap.put("COK", "库克群岛");
			innerCodeMap.put("COL", "哥伦比亚");
			innerCodeMap.put("COM", "科摩罗");
			innerCodeMap.put("CPV", "佛得角");
			innerCodeMap.put("CRI", "哥斯达黎加");
			innerCodeMap.put("CUB", "古巴");
			innerCodeMap.put("CXR", "圣诞岛");
			innerCodeMap.put("CYM", "开曼群岛");
			innerCodeMap.put("CYP", "塞浦路斯");
			innerCodeMap.put("CZE", "捷克共和国");
			innerCodeMap.put("DEU", "德国");
			innerCodeMap.put("DJI", "吉布提");
			innerCodeMap.put("DMA", "多米尼加");
			innerCodeMap.put("DNK", "丹麦");
			innerCodeMap.put("DOM", "多米尼加共和国");
			innerCodeMap.put("DZA", "阿尔及尔");
			innerCodeMap.put("ECU", "厄瓜多尔");
			innerCodeMap.put("EGY", "埃及");
			innerCodeMap.put("ERI", "厄立特里亚");
			innerCodeMap.put("ESH", "西撒哈拉");
			innerCodeMap.put("ESP", "西班牙");
			innerCodeMap.put("EST", "爱沙尼亚");
			innerCodeMap.put("ETH", "埃塞俄比亚");
			innerCodeMap.put("FIN", "芬兰");
			innerCodeMap.put("FJI", "斐济");
			innerCodeMap.put("FLK", "福克兰群岛");
			innerCodeMap.put("FRA", "法国");
			innerCodeMap.put("FRO", "法罗群岛");
			innerCodeMap.put("FSM", "密克罗尼西亚");
			innerCodeMap.put("GAB", "加蓬");
			innerCodeMap.put("GBR", "英国");
			innerCodeMap.put("GEO", "乔治亚州");
			innerCodeMap.put("GGY", "格恩西岛");
			innerCodeMap.put("GHA", "加纳");
			innerCodeMap.put("GIB", "直布罗陀");
			innerCodeMap.put("GIN", "几内亚");
			innerCodeMap.put("GLP", "瓜德罗普岛");
			innerCodeMap.put("GMB", "冈比亚");
			innerCodeMap.put("GNB", "几内亚比绍");
			innerCodeMap.put("GNQ", "赤道几内亚");
			innerCodeMap.put("GRC", "希腊");
			innerCodeMap.put("GRD", "格林纳达");
			innerCodeMap.put("GRL", "格陵兰");
			innerCodeMap.put("GTM", "危地马拉");
			innerCodeMap.put("GUF", "法属圭亚那");
			innerCodeMap.put("GUM", "关岛");
			innerCodeMap.put("GUY", "圭亚那");
			innerCodeMap.put("HKG", "中国香港");
			innerCodeMap.put("HMD", "赫德和麦克唐纳群岛");
			innerCodeMap.put("HND", "洪都拉斯");
			innerCodeMap.put("HRV", "克罗地亚");
			innerCodeMap.put("HTI", "海地");
			innerCodeMap.put("HUN", "匈牙利");
			innerCodeMap.put("IDN", "印度尼西亚");
			innerCodeMap.put("IMN", "曼恩岛");
			innerCodeMap.put("IND", "印度");
			innerCodeMap.put("IOT", "英属印度洋领地");
			innerCodeMap.put("IRL", "爱尔兰");
			innerCodeMap.put("IRN", "伊朗");
			innerCodeMap.put("IRQ", "伊拉克");
			innerCodeMap.put("ISL", "冰岛");
			innerCodeMap.put("ISR", "以色列");
			innerCodeMap.put("ITA", "意大利");
			innerCodeMap.put("JAM", "牙买加");
			innerCodeMap.put("JEY", "泽西岛");
			innerCodeMap.put("JOR", "约旦");
			innerCodeMap.put("JPN", "日本");
			innerCodeMap.put("KAZ", "哈萨克斯坦");
			innerCodeMap.put("KEN", "肯尼亚");
			innerCodeMap.put("KGZ", "吉尔吉斯斯坦");
			innerCodeMap.put("KHM", "柬埔寨");
			innerCodeMap.put("KIR", "基里巴斯");
			// KLK maps to the same name as FLK, so names are not unique across codes. A reverse
			// name-to-code map built from this table would keep only one of those two codes.
			innerCodeMap.put("KLK", "福克兰群岛");
			innerCodeMap.put("KNA", "圣基茨和尼维斯");
			innerCodeMap.put("KOR", "韩国");
			innerCodeMap.put("KWT", "科威特");
			innerCodeMap.put("LAO", "老挝");
			innerCodeMap.put("LBN", "黎巴嫩");
			innerCodeMap.put("LBR", "利比里亚");
			innerCodeMap.put("LBY", "利比亚");
			innerCodeMap.put("LCA", "圣卢西亚岛");
			innerCodeMap.put("LIE", "列支敦士登");
			innerCodeMap.put("LKA", "斯里兰卡");
			innerCodeMap.put("LSO", "莱索托");
			innerCodeMap.put("LTU", "立陶宛");
			innerCodeMap.put("LUX", "卢森堡");
			innerCodeMap.put("LVA", "拉脱维亚");
			innerCodeMap.put("MAC", "中国澳门");
			innerCodeMap.put("MAR", "摩洛哥");
			innerCodeMap.put("MCO", "摩纳哥");
			innerCodeMap.put("MDA", "摩尔多瓦");
			innerCodeMap.put("MDG", "马达加斯加岛");
			innerCodeMap.put("MDV", "马尔代夫");
			innerCodeMap.put("MEX", "墨西哥");
			innerCodeMap.put("MHL", "马绍尔群岛");
			innerCodeMap.put("MKD", "马其顿");
			innerCodeMap.put("MLI", "马里");
			innerCodeMap.put("MLT", "马耳他");
			innerCodeMap.put("MMR", "缅甸");
			innerCodeMap.put("MNE", "黑山");
			innerCodeMap.put("MNG", "蒙古");
			innerCodeMap.put("MNP", "北马里亚纳群岛自由联邦");
			innerCodeMap.put("MOZ", "莫桑比克");
			innerCodeMap.put("MRT", "毛利塔尼亚");
			innerCodeMap.put("MSR", "蒙特塞拉特岛");
			innerCodeMap.put("MTQ", "马提尼克岛");
			innerCodeMap.put("MUS", "毛里求斯");
			innerCodeMap.put("MWI", "马拉维");
			innerCodeMap.put("MYS", "马来西亚");
			innerCodeMap.put("MYT", "马约特岛");
			innerCodeMap.put("NAM", "纳米比亚");
			innerCodeMap.put("NCL", "新喀里多尼亚");
			innerCodeMap.put("NER", "尼日尔");
			innerCodeMap.put("NFK", "诺福克岛");
			innerCodeMap.put("NGA", "尼日利亚");
			innerCodeMap.put("NIC", "尼加拉瓜");
			innerCodeMap.put("NIU", "纽埃岛");
			innerCodeMap.put("NLD", "荷兰");
			innerCodeMap.put("NOR", "挪威");
			innerCodeMap.put("NPL", "尼泊尔");
			innerCodeMap.put("NRU", "瑙鲁");
			innerCodeMap.put("NZL", "新西兰");
			innerCodeMap.put("OMN", "阿曼");
			innerCodeMap.put("PAK", "巴基斯坦");
			innerCodeMap.put("PAN", "巴拿马");
			innerCodeMap.put("PCN", "皮特克恩岛");
			innerCodeMap.put("PER", "秘鲁");
			innerCodeMap.put("PHL", "菲律宾");
			innerCodeMap.put("PLW", "帕劳岛");
			innerCodeMap.put("PNG", "巴布亚新几内亚");
			innerCodeMap.put("POL", "波兰");
			innerCodeMap.put("PRI", "波多黎各");
			innerCodeMap.put("PRK", "朝鲜");
			innerCodeMap.put("PRT", "葡萄牙");
			innerCodeMap.put("PRY", "巴拉圭");
			innerCodeMap.put("PSE", "巴勒斯坦");
			innerCodeMap.put("PYF", "法属波利尼西亚");
			innerCodeMap.put("QAT", "卡塔尔");
			innerCodeMap.put("REU", "留尼旺岛");
			innerCodeMap.put("ROU", "罗马尼亚");
			innerCodeMap.put("RUS", "俄国");
			innerCodeMap.put("RWA", "卢旺达");
			innerCodeMap.put("SAU", "沙特阿拉伯");
			innerCodeMap.put("SDN", "苏丹");
			innerCodeMap.put("SEN", "塞内加尔");
			innerCodeMap.put("SGP", "新加坡");
			innerCodeMap.put("SGS", "南乔治亚岛和南桑威奇群岛");
			innerCodeMap.put("SHN", "圣赫勒拿岛");
			innerCodeMap.put("SJM", "斯瓦尔巴岛和扬马延岛");
			innerCodeMap.put("SLB", "所罗门群岛");
			innerCodeMap.put("SLE", "塞拉利昂");
			innerCodeMap.put("SLV", "萨尔瓦多");
			innerCodeMap.put("SMR", "圣马力诺");
			innerCodeMap.put("SOM", "索马里");
			innerCodeMap.put("SPM", "圣皮埃尔和密克隆岛");
			innerCodeMap.put("SRB", "塞尔维亚和黑山");
			innerCodeMap.put("STP", "圣多美和普林西比");
			innerCodeMap.put("SUR", "苏里南");
			innerCodeMap.put("SVK", "斯洛伐克");
			innerCodeMap.put("SVN", "斯洛文尼亚");
			innerCodeMap.put("SWE", "瑞典");
			innerCodeMap.put("SWZ", "斯威士兰");
			innerCodeMap.put("SYC", "塞舌尔");
			innerCodeMap.put("SYR", "叙利亚");
			innerCodeMap.put("TCA", "特克斯和凯科斯群岛");
			innerCodeMap.put("TCD", "乍得");
			innerCodeMap.put("TGO", "多哥");
			innerCodeMap.put("THA", "泰国");
			innerCodeMap.put("TJK", "塔吉克斯坦");
			innerCodeMap.put("TKL", "托克劳群岛");
			innerCodeMap.put("TKM", "土库曼斯坦");
			innerCodeMap.put("TLS", "东帝汶");
			innerCodeMap.put("TON", "汤加");
			innerCodeMap.put("TTO", "特立尼达和多巴哥");
			innerCodeMap.put("TUN", "突尼斯");
			innerCodeMap.put("TUR", "土耳其");
			innerCodeMap.put("TUV", "图瓦卢");
			innerCodeMap.put("TWN", "中国台湾");
			innerCodeMap.put("TZA", "坦桑尼亚");
			innerCodeMap.put("UGA", "乌干达");
			innerCodeMap.put("UKR", "乌克兰");
			innerCodeMap.put("UMI", "美属太平洋各群岛");
			innerCodeMap.put("URY", "乌拉圭");
			innerCodeMap.put("USA", "美国");
			innerCodeMap.put("UZB", "乌兹别克斯坦");
			innerCodeMap.put("VAT", "梵蒂冈");
			innerCodeMap.put("VCT", "圣文森特和格林纳丁斯群岛");
			innerCodeMap.put("VEN", "委内瑞拉");
			innerCodeMap.put("VGB", "维尔京群岛（英属）");
			innerCodeMap.put("VIR", "维尔京群岛（美属）");
			innerCodeMap.put("VNM", "越南");
			innerCodeMap.put("VUT", "瓦努阿图");
			innerCodeMap.put("WLF", "瓦利斯群岛和富图纳群岛");
			innerCodeMap.put("WSM", "萨摩亚群岛");
			innerCodeMap.put("YEM", "也门");
			innerCodeMap.put("ZAF", "南非");
			innerCodeMap.put("ZMB", "赞比亚");
			// The fill ends here. Lines of puts run unbroken from the first entry to this one and
			// every key differs, so the finished map holds 245 entries. Any other key, such as a
			// two-letter code, gets null from get.
			innerCodeMap.put("ZWE", "津巴布韦");

		}
		// Returns the shared map itself, not a copy. Any put or remove by a caller changes the
		// table that every later caller sees. Calls made on the result after this method returns
		// are not covered by its lock.
		return innerCodeMap;

	}

}
