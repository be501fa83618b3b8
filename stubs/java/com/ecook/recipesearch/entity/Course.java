// Stand-in for the recipe-search SDK: a course (the stub server's search finds none).
package com.ecook.recipesearch.entity;

public class Course {
}
