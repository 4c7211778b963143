/*
 * Holds a user record: ids, names, organisation and post fields, phone numbers, an error code and
 * a security level, with getters and setters. The deprecated getId and getName prefer userid and
 * username and fall back to the older id and name fields. suborgs and orgs5 are kept as raw
 * strings made of two JSON string arrays joined by "@", ids first and names second. The array
 * getters parse them with Gson on every call and return an empty array when parsing fails.
 */
package com.evlenia.model.base;

import android.util.Log;

import com.google.gson.Gson;

public class User {
	private String adcode;
	private int errcode;
	private String joinid;
	private String orgids;
	private String postids;
	private int seclevel;
	private String userid;
	private String username;
	private String id;
	private String name;
    private String orgid;
    private String orgname;
    private String orgsid;
    private String orgsname;
    private String postsid;
    private String postsname;
	private String postid;
	private String postname;
    private String tel1;
    private String tel2;
    private String tel3;

	public String getAdcode() {
		return adcode;
	}

	public void setAdcode(String adcode) {
		this.adcode = adcode;
	}

	public int getErrcode() {
		return errcode;
	}

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public String getJoinid() {
		return joinid;
	}

	public void setJoinid(String joinid) {
		this.joinid = joinid;
	}

	public String getOrgids() {
		return orgids;
	}

	public void setOrgids(String orgids) {
		this.orgids = orgids;
	}

	public String getPostids() {
		return postids;
	}

	public void setPostids(String postids) {
		this.postids = postids;
	}

	public int getSeclevel() {
		return seclevel;
	}

	public void setSeclevel(int seclevel) {
		this.seclevel = seclevel;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTel1() {
		return tel1;
	}

	public void setTel1(String tel1) {
		this.tel1 = tel1;
	}

	public String getTel2() {
		return tel2;
	}

	public void setTel2(String tel2) {
		this.tel2 = tel2;
	}

	public String getTel3() {
		return tel3;
	}

	public void setTel3(String tel3) {
		this.tel3 = tel3;
	}

	@Deprecated
	public String getId() {
		// Returns userid once it is set; otherwise the id given to a constructor or setId.
		return userid == null ? id : userid;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Deprecated
	public String getName() {
		// Same fallback as getId: username when set, else name.
		return username == null ? name : username;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrgid() {
		return orgid;
	}

	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}
	public String getOrgsid() {
		return orgsid;
	}

	public void setOrgsid(String orgsid) {
		this.orgsid = orgsid;
	}

	public String getOrgsname() {
		return orgsname;
	}

	public void setOrgsname(String orgsname) {
		this.orgsname = orgsname;
	}
	public String getPostsid() {
		return postsid;
	}

	public void setPostsid(String postsid) {
		this.postsid = postsid;
	}

	public String getPostsname() {
		return postsname;
	}

	public void setPostsname(String postsname) {
		this.postsname = postsname;
	}


	public User() {
	}

	/**
	 * Fills only the older id and name fields, so getId and getName return them only while userid
	 * and username stay null.
	 */
	public User(String id, String name, String orgid, String orgname) {
		this.id = id;
		this.name = name;
		this.orgid = orgid;
		this.orgname = orgname;
	}

	public User(String id, String name, String orgid, String orgname, String postsid, String postsname) {
		this.id = id;
		this.name = name;
		this.orgid = orgid;
		this.orgname = orgname;
		this.postsid = postsid;
		this.postsname = postsname;
	}
	private String corgid;
	public String getCorgid() {
		return corgid;
	}

	public void setCorgid(String corgid) {
		this.corgid = corgid;
	}
	public String getCorgname() {
		return corgname;
	}

	public void setCorgname(String corgname) {
		this.corgname = corgname;
	}

	private String corgname;
	private String suborgs;
	private String orgs5;


	/**
	 * Parses the part before the first "@" as a JSON string array; a null suborgs or malformed
	 * JSON is caught and the empty array is returned.
	 */
	public String[] getSuborgs() {
		String[] ss = new String[0];
		try{
			String[] v = suborgs.split("@");
			Gson gson = new Gson();
			ss = gson.fromJson(v[0], String[].class);
		}catch (Exception e){
		}
		return ss;
	}
	/**
	 * Returns "Org_" plus the id at the index of the first name containing "各村", else "Org_" plus
	 * the first id; e.g. ["a","b"]@["x","y各村"] gives "Org_b". A missing name part, an empty id
	 * array, or more names than ids lands in the catch and returns the empty string.
	 */
	public String getVSuborg() {
		String ss ="";
		try{
			String[] v = suborgs.split("@");
			Gson gson = new Gson();
			String[] orgs = gson.fromJson(v[0], String[].class);
			String[] orgsn = gson.fromJson(v[1], String[].class);
			for(int i=0;i<orgsn.length;i++){
				if(orgsn[i].indexOf("各村")>-1){
					String id =orgs[i];
					return "Org_"+id;
				}
			}
			return "Org_"+orgs[0];

		}catch (Exception e){
			Log.d("user","error getVSuborg");
		}
		return ss;
	}
	/**
	 * Reads the part after the first "@"; with no "@" the index is out of range and the empty
	 * array is returned.
	 */
	public String[] getSuborgsName() {
		String[] ss = new String[0];
		try{
			String[] v = suborgs.split("@");
			Gson gson = new Gson();
			ss = gson.fromJson(v[1], String[].class);
		}catch (Exception e){
		}
		return ss;
	}
	public void setSuborgs(String suborgs) {
		this.suborgs = suborgs;
	}

	/**
	 * orgs5 uses the same ids@names layout as suborgs, and this getter and getOrgs5Name mirror
	 * getSuborgs and getSuborgsName.
	 */
	public String[] getOrgs5() {
		String[] ss = new String[0];
		try{
			String[] v = orgs5.split("@");
			Gson gson = new Gson();
			ss = gson.fromJson(v[0], String[].class);
		}catch (Exception e){
		}
		return ss;
	}
	public String[] getOrgs5Name() {
		String[] ss = new String[0];
		try{
			String[] v = orgs5.split("@");
			Gson gson = new Gson();
			ss = gson.fromJson(v[1], String[].class);
		}catch (Exception e){
		}
		return ss;
	}

	public String getPostid() {
		return postid;
	}

	public void setPostid(String postid) {
		this.postid = postid;
	}

	public String getPostname() {
		return postname;
	}

	public void setPostname(String postname) {
		this.postname = postname;
	}

	public void setOrgs5(String orgs5) {
		this.orgs5 = orgs5;
	}

	/**
	 * Prints every field as stored, including the unparsed suborgs and orgs5 strings; the getId
	 * and getName fallbacks are not applied.
	 */
	@Override
	public String toString() {
		return "User{" +
				"adcode='" + adcode + '\'' +
				", errcode=" + errcode +
				", joinid='" + joinid + '\'' +
				", orgids='" + orgids + '\'' +
				", postids='" + postids + '\'' +
				", seclevel=" + seclevel +
				", userid='" + userid + '\'' +
				", username='" + username + '\'' +
				", id='" + id + '\'' +
				", name='" + name + '\'' +
				", orgid='" + orgid + '\'' +
				", orgname='" + orgname + '\'' +
				", orgsid='" + orgsid + '\'' +
				", orgsname='" + orgsname + '\'' +
				", postsid='" + postsid + '\'' +
				", postsname='" + postsname + '\'' +
				", postid='" + postid + '\'' +
				", postname='" + postname + '\'' +
				", tel1='" + tel1 + '\'' +
				", tel2='" + tel2 + '\'' +
				", tel3='" + tel3 + '\'' +
				", corgid='" + corgid + '\'' +
				", corgname='" + corgname + '\'' +
				", suborgs='" + suborgs + '\'' +
				", orgs5='" + orgs5 + '\'' +
				'}';
	}


}
