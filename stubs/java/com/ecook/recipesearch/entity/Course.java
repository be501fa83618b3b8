// Stand-in for the recipe-search SDK: a course, handed to ReshCallback.onCourseClick (the stub
// server's search finds none).
package com.ecook.recipesearch.entity;

public class Course {
}
