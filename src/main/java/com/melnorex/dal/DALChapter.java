package com.melnorex.dal;

// Chapter table
public class DALChapter extends DBHelper {

}
