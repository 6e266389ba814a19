package com.common.bean

/** The face detection result: each face's box, its 150 landmarks by name and an age. */
data class FaceResponse(val code: Int = -1, val data: FaceResponseData = FaceResponseData())
data class FaceResponseData(val status: String = "", val result: FaceResult = FaceResult())
data class FaceResult(val face_list: List<Face> = emptyList())
data class Face(
    val age: Double = 0.0,
    val location: Location = Location(),
    val landmark150: Map<String, FacePoint> = emptyMap(),
)
data class Location(val left: Double = 0.0, val top: Double = 0.0, val width: Double = 0.0, val height: Double = 0.0)
data class FacePoint(val x: Float = 0f, val y: Float = 0f)
