/*
 * Reads and changes the integral balance of JFUser rows on the DS_JIFEN data source, re-selecting
 * that source in each method. Lookups use findById or parameterized HQL. Writes format an update
 * statement for excute and report 0, or -1 if it throws.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.datasource.util.DataSourceDef;
import com.baijiahulian.pandora.db.model.JFUser;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("JFUserDao")
public class JFUserDaoImpl extends BaseDaoImpl<JFUser> implements JFUserDao {

    @SuppressWarnings("unchecked")
	public JFUserDaoImpl() {	
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_JIFEN);
    }
    
    public int getIntegralByUserId(int user_id) {
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_JIFEN);
        JFUser e = findById(user_id);
        return e.getIntegral();
    }
    
    public int getIntegralByUserId(int user_id , int role) {
    	
    	
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_JIFEN);
        try
        {
        	// Both an empty result and any exception map to DataSourceDef.ERRO_INTEGRAL. When
        	// several rows match the user and role, the first row's integral is returned.
        	List<JFUser> list = findByHQL("from JFUser as user where user.user_id=? and user.user_role=?", user_id,role);
        	if(list.size()>=1){
        		return list.get(0).getIntegral();
        	}else{
        		return DataSourceDef.ERRO_INTEGRAL;
        	}
        	
        }catch(Exception e){
        	return DataSourceDef.ERRO_INTEGRAL;
        }
    }
    
    public int setIntegralByUserId(int user_id , int role, int fee) {
    	
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_JIFEN);
        try{
            // Overwrites the balance with fee rather than adjusting it; for example, fee 50 leaves
            // integral at 50 whatever it held before.
            String sql = String.format("update JFUser jfUser set jfUser.integral=%d where jfUser.user_id=%d and jfUser.role=%d",
            		fee,user_id,role);
    		// The affected-row count from excute is discarded, so 0 means only that no exception
    		// was thrown.
    		excute(sql);
    		return 0;
        }
        catch(Exception e)
        {
    		return -1;
        }
        
    }
    
    public int deductIntegral(int user_id , int fee) {
    	
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_JIFEN);
        try{
            // Subtracts inside the single update statement, so no separate read is needed; for
            // example, integral 120 with fee 30 becomes 90.
            String sql = String.format("update JFUser jfUser set jfUser.integral=jfUser.integral-%d where jfUser.user_id=%d",
            		fee,user_id);
    		excute(sql);
    		return 0;
        }
        catch(Exception e)
        {
    		return -1;
        }
        
    }
    
    public void test()
    {
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_JIFEN);
    	// Queries by id and user_role with fixed values 1 and 2, then prints the list.
    	List<JFUser> list = findByHQL("from JFUser as user where user.id=? and user.user_role=?", 1,2);
    	System.out.println(list.toString());
    }
}
