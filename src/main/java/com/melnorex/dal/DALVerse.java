package com.melnorex.dal;

//Verse table
public class DALVerse extends DBHelper {
}
