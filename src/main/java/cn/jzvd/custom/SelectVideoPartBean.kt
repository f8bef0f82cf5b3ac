/*
 * Holds one selectable video entry's fields plus a selection flag defaulting to false.
 */
package cn.jzvd.custom

data class SelectVideoPartBean(
   val encrypted:Int?,
   val hwVedioId:String?,
   val id:String?,
   val metaData:String?,
   val playType:String?,
   val quality:String?,
   val url:String?,
   var selectFlag:Boolean = false
)
