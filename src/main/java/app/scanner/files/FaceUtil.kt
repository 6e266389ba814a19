/*
 * Supplies fixed, ordered lists of face landmark key names for each eyebrow, each eye and the
 * nose, each in a full form and a shorter "show" subset drawn from the same keys. Every getter
 * builds a fresh mutable list on each call and returns it typed as a read-only List, so no state
 * is shared between calls. Any code that pairs keys with points by position depends on the order
 * written here.
 */
package app.scanner.files

object FaceUtil{
    /**
     * Nine keys: the left corner, upper 1 to 4, the right corner, then lower 3 back down to 1, so
     * the sequence turns back toward its start.
     */
    private fun getLeftEyeBrowKey(): List<String>{
        val list = mutableListOf<String>()
        list.add("eyebrow_left_corner_left")
        list.add("eyebrow_left_upper_1")
        list.add("eyebrow_left_upper_2")
        list.add("eyebrow_left_upper_3")
        list.add("eyebrow_left_upper_4")
        list.add("eyebrow_left_corner_right")
        list.add("eyebrow_left_lower_3")
        list.add("eyebrow_left_lower_2")
        list.add("eyebrow_left_lower_1")
        return list
    }

    /**
     * Three keys from the full left-brow list, in a different order: upper 1, upper 3, then the
     * left corner.
     */
    private fun getLeftEyeBrowShowKey():List<String>{
        val list = mutableListOf<String>()
        list.add("eyebrow_left_upper_1")
        list.add("eyebrow_left_upper_3")
        list.add("eyebrow_left_corner_left")
        return list
    }

    /**
     * Eight eyelid keys using only numbers 2, 4 and 6, upper ascending and lower descending
     * between the corners, so the eyeball center is always index 8.
     */
    private fun getLeftEyeKey():List<String>{
        val list = mutableListOf<String>()
        list.add("eye_left_corner_right")
        list.add("eye_left_eyelid_upper_2")
        list.add("eye_left_eyelid_upper_4")
        list.add("eye_left_eyelid_upper_6")
        list.add("eye_left_corner_left")
        list.add("eye_left_eyelid_lower_6")
        list.add("eye_left_eyelid_lower_4")
        list.add("eye_left_eyelid_lower_2")
        list.add("eye_left_eyeball_center")
        return list
    }

    /**
     * Four keys: both corners plus eyelid key 4 above and below.
     */
    private fun getLeftEyeShowKey():List<String>{
        val list = mutableListOf<String>()
        list.add("eye_left_corner_right")
        list.add("eye_left_eyelid_upper_4")
        list.add("eye_left_corner_left")
        list.add("eye_left_eyelid_lower_4")
        return list
    }

    /**
     * Ten keys: the bridge, right contour ascending, the middle contour, then left contour
     * descending, so the two sides mirror around the middle.
     */
    private fun getNoseKey():List<String>{
        val list = mutableListOf<String>()
        list.add("nose_bridge_1")
        list.add("nose_right_contour_2")
        list.add("nose_right_contour_3")
        list.add("nose_right_contour_4")
        list.add("nose_right_contour_6")
        list.add("nose_middle_contour")
        list.add("nose_left_contour_6")
        list.add("nose_left_contour_4")
        list.add("nose_left_contour_3")
        list.add("nose_left_contour_2")
        return list
    }

    /**
     * Six of the ten nose keys, dropping contours 3 and 6 on each side.
     */
    private fun getNoseShowKey():List<String>{
        val list = mutableListOf<String>()
        list.add("nose_bridge_1")
        list.add("nose_right_contour_2")
        list.add("nose_right_contour_4")
        list.add("nose_middle_contour")
        list.add("nose_left_contour_4")
        list.add("nose_left_contour_2")
        return list
    }

    /**
     * Same nine-key order as the left brow, with right-side names.
     */
    private fun getRightEyeBrowKey():List<String>{
        val list = mutableListOf<String>()
        list.add("eyebrow_right_corner_left")
        list.add("eyebrow_right_upper_1")
        list.add("eyebrow_right_upper_2")
        list.add("eyebrow_right_upper_3")
        list.add("eyebrow_right_upper_4")
        list.add("eyebrow_right_corner_right")
        list.add("eyebrow_right_lower_3")
        list.add("eyebrow_right_lower_2")
        list.add("eyebrow_right_lower_1")
        return list
    }

    /**
     * Right corner, upper 3, left corner: a different selection and order from the left-brow show
     * list.
     */
    private fun getRightEyeBrowShowKey():List<String>{
        val list = mutableListOf<String>()
        list.add("eyebrow_right_corner_right")
        list.add("eyebrow_right_upper_3")
        list.add("eyebrow_right_corner_left")
        return list
    }

    /**
     * Same layout as the left eye: eight eyelid keys, then the center at index 8.
     */
    private fun getRightEyeKey():List<String>{
        val list = mutableListOf<String>()
        list.add("eye_right_corner_right")
        list.add("eye_right_eyelid_upper_2")
        list.add("eye_right_eyelid_upper_4")
        list.add("eye_right_eyelid_upper_6")
        list.add("eye_right_corner_left")
        list.add("eye_right_eyelid_lower_6")
        list.add("eye_right_eyelid_lower_4")
        list.add("eye_right_eyelid_lower_2")
        list.add("eye_right_eyeball_center")
        return list
    }

    private fun getRightEyeShowKey():List<String>{
        val list = mutableListOf<String>()
        list.add("eye_right_corner_right")
        list.add("eye_right_eyelid_upper_4")
        list.add("eye_right_corner_left")
        list.add("eye_right_eyelid_lower_4")
        return list
    }
}
