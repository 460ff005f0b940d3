package com.bratanor.app

import standin.ContentServer
import standin.CouponServer
import standin.UserServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A centre with coupons and community features, a logged-in member and its coupons (dates from today). */
object CouponsData {
    /**
     * Shared by the stored user, the user server and the coupon server; all three must agree.
     */
    const val COMMUNITY_ID = "m1"
    const val USER_TOKEN = "t1"
    val coupons = CouponServer(COMMUNITY_ID, USER_TOKEN)
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val today = day.format(Date())
    /**
     * 30 days of 86,400,000 ms each; the L keeps the product in long, as 2,592,000,000 overflows
     * int.
     */
    private val inAMonth = day.format(Date(System.currentTimeMillis() + 30 * 86_400_000L))

    /**
     * Coupon 1 excludes today and coupon 2 excludes no date, so a day filter on today leaves only
     * coupon 2.
     */
    fun serve(server: ContentServer): ContentServer = server
        .serve("scdata", """{"statusCode":200,"shoppingCenterData":{
            "floors":[{"id":"1","name":"Ground floor","description":"Ground floor","order":"1"}],
            "fieldsOfBusiness":[{"id":1,"description":"Fashion"}],
            "options":{"callingCode":"+358","ageLimit":15,"couponsEnabled":true,"communityFeaturesEnabled":true},
            "openingHours":"Mon-Fri 9-21","localLinks":[]}}""")
        .handle(UserServer().addUser("""{"communityId":"$COMMUNITY_ID","userToken":"$USER_TOKEN","firstName":"Mia",
            "phoneNumber":"+358401234567","stores":[],"consentDocumentsAccepted":[]}"""))
        .handle(coupons
            .addCoupon(coupon(1, "Coffee for one euro", excluded = "\"$today\""))
            .addCoupon(coupon(2, "Cinema ticket -20%")))

    /** A coupon the member may redeem once, valid all day from today for a month but on its excluded dates. */
    private fun coupon(id: Long, title: String, excluded: String = "") = """{"id":$id,"title":"$title",
        "description":"Show this at the till","termsAndConditions":"One per customer","maxUse":100,"maxUserUse":1,
        "type":"MOBILE","availableRedeemCount":100,"availableUserRedeemCount":1,
        "store":{"id":5,"name":"Cafe Aroma"},
        "validity":{"publishDate":"$today","expirationDate":"$inAMonth","validFromHour":0,"validToHour":24,
        "validWholeDay":true,"excludedDates":[$excluded]}}"""
}
