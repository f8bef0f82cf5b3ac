/*
 * An empty class with no fields or methods, serving only as a result type.
 */
package com.nd.hy.android.commune.data.model;

public class CourseContentSizeInfoMap {
}
