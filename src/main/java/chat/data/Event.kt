/*
 * Sends analytics events through MyEvent, prefixing every name with "cam_answer2_".
 */
package chat.data

import app.util.MyEvent

object Event {
    fun logEvent(name:String,logParams:Map<String,String>? = null){
        MyEvent.uploadAppLogEvent("cam_answer2_"+name,logParams)
    }
}
