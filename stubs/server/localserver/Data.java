// Local replacement server for the app's hosts (a stand-in): its working data, plain values in the shapes the app's readers parse.
package localserver;

/**
 * "modules": the data of each config/get module ({base} = this server's URL); "product" is also
 * the product list. Server-side only: "vip_days" (VIP days a paid product adds) and
 * "api_limit_groups" (api_name -> group of the "limit" module checked at commit).
 */
final class Data {
    static final String JSON = """
{
 "modules": {
  "product": {
   "profile": "normal",
   "category_discount_expire_in": 86400000,
   "category_upgrade_expire_in": 86400000,
   "primaries": [
    {"code": "vip_monthly_prime_price", "name": "月度会员", "title": "28", "desc": "¥38", "desc2": "每月自动续费", "desc3": "月度会员", "desc4": "/月", "price": 28, "support_method": "", "report_event": true, "extra_event": "", "period": "month", "category": "prime_price"},
    {"code": "vip_2year_prime_price", "name": "两年会员", "title": "168", "desc": "¥228", "desc2": "约7元/月", "desc3": "两年会员", "desc4": "/两年", "price": 168, "support_method": "", "report_event": true, "extra_event": "", "category": "prime_price"},
    {"code": "vip_lifetime_prime_price", "name": "永久会员", "title": "298", "desc": "¥398", "desc2": "一次购买永久使用", "desc3": "永久会员", "desc4": "", "price": 298, "support_method": "", "report_event": true, "extra_event": "", "category": "prime_price"}
   ],
   "discounts": [
    {"code": "vip_monthly_discount_price", "name": "月度会员", "title": "18", "desc": "¥28", "desc2": "限时优惠", "desc3": "月度会员", "desc4": "/月", "price": 18, "coupon_price": "10", "support_method": "", "report_event": true, "extra_event": "", "period": "month", "category": "discount_price"},
    {"code": "vip_yearly_discount_price", "name": "年度会员", "title": "88", "desc": "¥168", "desc2": "限时优惠", "desc3": "年度会员", "desc4": "/年", "price": 88, "coupon_price": "80", "support_method": "", "report_event": true, "extra_event": "", "category": "discount_price"},
    {"code": "vip_lifetime_discount_price", "name": "永久会员", "title": "198", "desc": "¥298", "desc2": "限时优惠", "desc3": "永久会员", "desc4": "", "price": 198, "coupon_price": "100", "support_method": "", "report_event": true, "extra_event": "", "category": "discount_price"}
   ],
   "retrieves": [
    {"code": "vip_yearly_retrieve_price", "name": "年度会员", "title": "68", "desc": "¥168", "desc2": "挽留特价", "desc3": "年度会员", "desc4": "/年", "price": 68, "coupon_price": "100", "support_method": "", "report_event": true, "extra_event": "", "category": "retrieve_price"}
   ],
   "upgrades": [
    {"code": "upgrade_yearly_discount_price", "name": "升级年度会员", "title": "60", "desc": "¥88", "desc2": "补差价升级", "desc3": "年度会员", "desc4": "/年", "price": 60, "support_method": "", "report_event": true, "extra_event": "", "category": "upgrade_price"},
    {"code": "upgrade_lifetime_discount_price", "name": "升级永久会员", "title": "150", "desc": "¥198", "desc2": "补差价升级", "desc3": "永久会员", "desc4": "", "price": 150, "support_method": "", "report_event": true, "extra_event": "", "category": "upgrade_price"}
   ]
  },
  "app_pay": {"type": "alipay"},
  "setting_page": {"setting_page": "show"},
  "rate_popup": {"show_rate": "true", "show_user": "all", "show_limit": 1, "show_interval": 86400, "show_day": 30},
  "trial_limit": {"trial_limit": true, "limit_times": 3},
  "count": {
   "categories": [{"title": "建材"}, {"title": "生活"}],
   "scences": [
    {"steel_pipe": {"api": "count_steel_pipe", "title": "钢管", "img_url": "", "sample1_url": "{base}/count/sample/count_steel_pipe_1.png", "sample2_url": "{base}/count/sample/count_steel_pipe_2.png", "sample3_url": "{base}/count/sample/count_steel_pipe_3.png"},
     "rebar": {"api": "count_rebar", "title": "钢筋", "img_url": "", "sample1_url": "{base}/count/sample/count_rebar_1.png", "sample2_url": "{base}/count/sample/count_rebar_2.png", "sample3_url": "{base}/count/sample/count_rebar_3.png"}},
    {"people": {"api": "count_people", "title": "人数", "img_url": "", "sample1_url": "{base}/count/sample/count_people_1.png", "sample2_url": "{base}/count/sample/count_people_2.png", "sample3_url": "{base}/count/sample/count_people_3.png"},
     "bottle": {"api": "count_bottle", "title": "瓶子", "img_url": "", "sample1_url": "{base}/count/sample/count_bottle_1.png", "sample2_url": "{base}/count/sample/count_bottle_2.png", "sample3_url": "{base}/count/sample/count_bottle_3.png"}}
   ]
  },
  "trial_popup": {"retention_popup": true, "trial_popup": false, "retention_pic": ""},
  "reset_time": {"reset_time": false},
  "account": {"account.baidu.api.imagerecognition": {"appApiKey": "local", "appSecretKey": "local"}},
  "limit": {
   "limit": {
    "cam_answer": {"limits": [{"plan": "trial", "limit": 3}, {"plan": "vip", "limit": 100}]},
    "ai_write": {"limits": [{"plan": "trial", "limit": 3}, {"plan": "vip", "limit": 100}]}
   },
   "input_limit": 500
  },
  "parent": {"parent": false},
  "ai_func": {
   "write_templates": [
    {"title": "作文", "prompt": "请根据以下要求写一篇作文：", "options": [
      {"type": "main_input_text", "title": "常用主题", "prompt_name": "主题", "values": ["我的家乡", "难忘的一天"], "hint": "请输入作文主题", "allow_custom_input": false},
      {"type": "exclusive_choice", "title": "字数", "prompt_name": "字数", "values": ["300字", "500字", "800字"], "hint": "请输入字数", "allow_custom_input": true}],
     "continuations": {"prompts": ["再写一篇", "润色一下"]}},
    {"title": "工作总结", "prompt": "请根据以下内容写一份工作总结：", "options": [
      {"type": "main_input_text", "title": "", "prompt_name": "工作内容", "values": [], "hint": "请输入本期工作内容", "allow_custom_input": false},
      {"type": "input_text", "title": "岗位", "prompt_name": "岗位", "values": [], "hint": "请输入岗位", "allow_custom_input": false}],
     "continuations": {"prompts": ["更简洁一些"]}}
   ]
  },
  "cam_answer": {"prompt": "请解答图片中的题目，写出解题步骤和答案。"},
  "language": {"language": ["英语", "中文", "日语", "韩语", "法语", "德语", "俄语", "西班牙语"]}
 },
 "vip_days": {
  "vip_monthly_prime_price": 31, "vip_2year_prime_price": 731, "vip_lifetime_prime_price": 36500,
  "vip_monthly_discount_price": 31, "vip_yearly_discount_price": 366, "vip_lifetime_discount_price": 36500,
  "vip_yearly_retrieve_price": 366, "upgrade_yearly_discount_price": 366, "upgrade_lifetime_discount_price": 36500
 },
 "api_limit_groups": {"chat_solve": "cam_answer", "chat_solve_visual": "cam_answer", "chat_write_deepseek_r1": "ai_write"}
}
""";
}
